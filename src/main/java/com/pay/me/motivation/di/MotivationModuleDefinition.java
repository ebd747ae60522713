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

    public final void define(Module receiver$0) {
        Definitions qualifier = Definitions.INSTANCE;
        Qualifier k2 = receiver$0.getRootScope();
        List secondaryTypes = CollectionsKt.emptyList();
        // The key is MotivationTaskRepository, but the factory returns a MotivationInteractor, so
        // requests for MotivationTaskRepository receive that object.
        MotivationRepositoryFactory definition = MotivationRepositoryFactory.INSTANCE;

        BeanDefinition beanDefinition = new BeanDefinition<>(k2, Reflection.getOrCreateKotlinClass(MotivationTaskRepository.class), null, definition, Kind.Factory, secondaryTypes, receiver$0.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition);

        Definitions qualifier2 = Definitions.INSTANCE;
        Qualifier k2_2 = receiver$0.getRootScope();
        List secondaryTypes2 = CollectionsKt.emptyList();
        // The key is MotivationRemoteSource while the factory builds a MotivationRemoteGateway;
        // MotivationRepositoryFactory requests this key.
        MotivationDataSourceFactory definition2 = MotivationDataSourceFactory.INSTANCE;

        BeanDefinition beanDefinition2 = new BeanDefinition<>(k2_2, Reflection.getOrCreateKotlinClass(MotivationRemoteSource.class), null, definition2, Kind.Factory, secondaryTypes2, receiver$0.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition2);

        Definitions qualifier4 = Definitions.INSTANCE;
        Qualifier k2_4 = receiver$0.getRootScope();
        List secondaryTypes4 = CollectionsKt.emptyList();
        // MotivationDataSourceFactory requests MotivationApi, which is this entry.
        MotivationApiFactory definition4 = MotivationApiFactory.INSTANCE;

        BeanDefinition beanDefinition4 = new BeanDefinition<>(k2_4, Reflection.getOrCreateKotlinClass(MotivationApi.class), null, definition4, Kind.Factory, secondaryTypes4, receiver$0.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition4);

        Definitions qualifier16 = Definitions.INSTANCE;
        Qualifier k2_16 = receiver$0.getRootScope();
        List secondaryTypes16 = CollectionsKt.emptyList();
        MotivationKeywordFactory definition16 = MotivationKeywordFactory.INSTANCE;
        BeanDefinition beanDefinition16 = new BeanDefinition<>(k2_16, Reflection.getOrCreateKotlinClass(MotivationViewModel.class), null, definition16, Kind.Factory, secondaryTypes16, receiver$0.makeOptions(false, false), new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(receiver$0.getDefinitions(), beanDefinition16);
        // registered as a view model
        ModuleExtKt.setIsViewModel(beanDefinition16);
    }

    @Override
    public Object invoke(Object o1) {
        // An argument that is not a Module fails here with ClassCastException before define
        // runs.
        Module receiver$0 = (Module) o1;
        this.define(receiver$0);
        return Unit.INSTANCE;
    }
}
