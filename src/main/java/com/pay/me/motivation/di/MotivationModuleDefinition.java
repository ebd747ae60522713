/*
 * Populates a Koin Module with four motivation definitions. ModuleKt.module calls invoke with the
 * new Module, and invoke casts it and calls define. define builds one BeanDefinition per factory
 * singleton, each in the module's root scope with no qualifier, factory kind and fresh properties,
 * and adds each to the module. At resolution time, MotivationTaskRepository needs
 * MotivationRemoteSource, which needs MotivationApi, which needs Retrofit; the view model stands
 * alone.
 */
package com.pay.me.motivation.di;

import java.util.List;

import com.pay.me.motivation.ui.motivationKeyword.MotivationViewModel;
import com.pay.me.motivation.data.repository.MotivationRemoteSource;
import com.pay.me.motivation.data.repository.MotivationTaskRepository;
import com.pay.me.motivation.data.api.MotivationApi;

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
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;

/**
 * Lists the motivation definitions; invoke passes its argument on to define.
 */
final class MotivationModuleDefinition
        extends Lambda implements Function1 {
    public static final MotivationModuleDefinition INSTANCE = new MotivationModuleDefinition();

    MotivationModuleDefinition() {
        super(1);
    }

    /**
     * Block order does not constrain resolution, because no factory looks anything up until Koin
     * invokes it.
     */
    public final void define(Module module) {
        Definitions definitions = Definitions.INSTANCE;
        Qualifier rootScope = module.getRootScope();
        // An empty secondary-type list means each definition is found only by its exact key class,
        // not by a supertype.
        List secondaryTypes = CollectionsKt.emptyList();
        MotivationRepositoryFactory definition = MotivationRepositoryFactory.INSTANCE;

        // Kind.Factory makes Koin run MotivationRepositoryFactory on every lookup of
        // MotivationTaskRepository, so each consumer gets a new instance rather than a shared one.
        BeanDefinition beanDefinition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(MotivationTaskRepository.class), null, definition, Kind.Factory, secondaryTypes, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition);

        Definitions definitions2 = Definitions.INSTANCE;
        Qualifier rootScope2 = module.getRootScope();
        List secondaryTypes2 = CollectionsKt.emptyList();
        MotivationDataSourceFactory definition2 = MotivationDataSourceFactory.INSTANCE;

        // The key is MotivationRemoteSource while the factory builds a MotivationRemoteGateway.
        // MotivationRepositoryFactory asks for MotivationRemoteSource, and that is how the gateway
        // reaches it.
        BeanDefinition beanDefinition2 = new BeanDefinition<>(rootScope2, Reflection.getOrCreateKotlinClass(MotivationRemoteSource.class), null, definition2, Kind.Factory, secondaryTypes2, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition2);

        Definitions definitions4 = Definitions.INSTANCE;
        Qualifier rootScope4 = module.getRootScope();
        List secondaryTypes4 = CollectionsKt.emptyList();
        MotivationApiFactory definition4 = MotivationApiFactory.INSTANCE;

        // Retrofit is not among these four definitions, so resolving MotivationApi depends on a
        // Retrofit definition being loaded alongside this module.
        BeanDefinition beanDefinition4 = new BeanDefinition<>(rootScope4, Reflection.getOrCreateKotlinClass(MotivationApi.class), null, definition4, Kind.Factory, secondaryTypes4, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition4);

        Definitions definitions16 = Definitions.INSTANCE;
        Qualifier rootScope16 = module.getRootScope();
        List secondaryTypes16 = CollectionsKt.emptyList();
        MotivationKeywordFactory definition16 = MotivationKeywordFactory.INSTANCE;
        BeanDefinition beanDefinition16 = new BeanDefinition<>(rootScope16, Reflection.getOrCreateKotlinClass(MotivationViewModel.class), null, definition16, Kind.Factory, secondaryTypes16, module.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), beanDefinition16);
        // registered as a view model
        ModuleExtKt.setIsViewModel(beanDefinition16);
    }

    @Override
    public Object invoke(Object receiver) {
        // An argument that is not a Module fails here with ClassCastException before define
        // runs.
        Module module = (Module) receiver;
        this.define(module);
        // Unit.INSTANCE is the Kotlin void result that Function1 requires.
        return Unit.INSTANCE;
    }
}
