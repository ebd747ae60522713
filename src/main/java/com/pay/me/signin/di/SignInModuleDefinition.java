/*
 * Fills a Koin Module with five sign-in definitions. ModuleKt.module passes the new Module to
 * invoke, which casts it and calls define. define builds one factory-kind BeanDefinition per
 * factory singleton in the root scope, with no qualifier, and adds each to the module. At
 * resolution, PurchaseRepository needs SubscriptionApi, which needs PayPalApi and
 * PayPalUrlExtractor, while GoogleSignInClient stands apart and needs only a Context.
 */
package com.pay.me.signin.di;

import java.util.List;

import com.pay.me.billing.api.PurchaseRepository;
import com.pay.me.billing.api.SubscriptionApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.pay.me.paypal.PayPalUrlExtractor;
import com.pay.me.paypal.api.PayPalApi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.module.ModuleKt;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.definition.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists the sign-in definitions; invoke passes its argument on to define.
 */
final class SignInModuleDefinition
        extends Lambda
        implements Function1 {
    public static final SignInModuleDefinition INSTANCE;

    SignInModuleDefinition() {
        super(1);
    }

    /**
     * Block order does not matter for resolution, because no factory looks anything up until Koin
     * invokes it.
     */
    public final void define(Module module) {
        Definitions definitions = Definitions.INSTANCE;
        Qualifier rootScope = module.getRootScope();
        // An empty list means only the exact key class matches; a lookup by a supertype finds
        // nothing.
        List secondaryTypes = CollectionsKt.emptyList();
        SignInRepositoryFactory definition = SignInRepositoryFactory.INSTANCE;

        // SignInRepositoryFactory serves the PurchaseRepository key by building a
        // SubscriptionInteractor, and because the kind is Factory, every lookup builds a new one.
        BeanDefinition beanDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PurchaseRepository.class), null, definition, Kind.Factory, secondaryTypes, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);

        Definitions definitions2 = Definitions.INSTANCE;
        Qualifier rootScope2 = module.getRootScope();
        List secondaryTypes2 = CollectionsKt.emptyList();
        SignInInteractorFactory definition2 = SignInInteractorFactory.INSTANCE;

        // SignInInteractorFactory's SubscriptionRemoteGateway fills SubscriptionApi, the key that
        // SignInRepositoryFactory asks for.
        BeanDefinition beanDefinition2 = new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null, definition2, Kind.Factory, secondaryTypes2, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);

        Definitions definitions4 = Definitions.INSTANCE;
        Qualifier rootScope4 = module.getRootScope();
        List secondaryTypes4 = CollectionsKt.emptyList();
        SignInApiFactory definition4 = SignInApiFactory.INSTANCE;

        // PayPalApi is built from Retrofit, which none of these five definitions supplies, so it
        // resolves only when a Retrofit definition is loaded too.
        BeanDefinition beanDefinition4 = new BeanDefinition<>(rootScope4, Reflection.getOrCreateKotlinClass(PayPalApi.class), null, definition4, Kind.Factory, secondaryTypes4, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition4);

        Definitions definitions8 = Definitions.INSTANCE;
        Qualifier rootScope8 = module.getRootScope();
        List secondaryTypes8 = CollectionsKt.emptyList();
        // The key is GoogleSignInClient, the type that
        // GoogleSignInClientFactory returns.
        GoogleSignInClientFactory definition8 = GoogleSignInClientFactory.INSTANCE;

        // Context, which GoogleSignInClientFactory resolves, is not defined among these entries
        // either.
        BeanDefinition beanDefinition8 = new BeanDefinition<>(rootScope8, Reflection.getOrCreateKotlinClass(GoogleSignInClient.class), null, definition8, Kind.Factory, secondaryTypes8, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition8);

        Definitions definitions16 = Definitions.INSTANCE;
        Qualifier rootScope16 = module.getRootScope();
        List secondaryTypes16 = CollectionsKt.emptyList();
        SignInLocalCacheFactory definition16 = SignInLocalCacheFactory.INSTANCE;

        // Without this entry, SignInInteractorFactory could not resolve PayPalUrlExtractor from
        // this module.
        BeanDefinition beanDefinition16 = new BeanDefinition<>(rootScope16, Reflection.getOrCreateKotlinClass(PayPalUrlExtractor.class), null, definition16, Kind.Factory, secondaryTypes16, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition16);
    }

    @Override
    public Object invoke(Object receiver) {
        // An argument that is not a Module fails here with ClassCastException before define
        // runs.
        Module module = (Module) receiver;
        this.define(module);
        // Unit.INSTANCE serves as the Kotlin void result that Function1 expects.
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new SignInModuleDefinition();
    }
}
