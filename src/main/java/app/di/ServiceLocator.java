package app.di;

import app.ui.ValueSupplier;

import lazyvalue.InitializedLazy;

import android.content.Context;

import app.billing.db.ConfigStore;
import app.di.lazy.ComposeUtils;
import app.domain.AdTraceAnalyticsSink;

import com.melmenix.resid.android.MyApplication;
import com.melmenix.resid.android.core.analytics.AnalyticsManager;
import com.melmenix.resid.android.core.logging.AppLogger;
import com.melmenix.resid.android.data.local.database.AppDatabaseNew;

import retrofit2.Retrofit;

/**
 * Holds shared dependencies as lazy wrappers, one field per dependency. All are assigned in the
 * constructor, and configStore is the only field that is not final.
 */
public final class ServiceLocator {

	public final Context appContext;
	public final InitializedLazy dependency1;
	public final InitializedLazy localCache;
	public final InitializedLazy dependency3;
	public final InitializedLazy dependency4;
	public final InitializedLazy dependency5;
	public final InitializedLazy dependency6;
	public final InitializedLazy appLogger;
	public final InitializedLazy dependency8;
	public final InitializedLazy userRepository;
	public final InitializedLazy analyticsManager;
	public final InitializedLazy retrofit;
	public final InitializedLazy appDatabase;
	public final InitializedLazy dependency13;
	public final InitializedLazy dependency14;
	public final InitializedLazy dependency15;
	public final InitializedLazy dependency16;
	public final InitializedLazy dependency17;
	public final InitializedLazy dependency18;
	public final InitializedLazy dependency19;
	public final InitializedLazy dependency20;
	public final InitializedLazy dependency21;
	public final InitializedLazy dependency22;
	public final InitializedLazy dependency23;
	public final InitializedLazy dependency24;
	public final InitializedLazy dependency25;
	public final InitializedLazy dependency26;
	public final InitializedLazy dependency27;
	public final InitializedLazy dependency28;
	public final InitializedLazy dependency29;
	public final InitializedLazy dependency30;
	public final InitializedLazy dependency31;
	public final InitializedLazy dependency32;
	public final InitializedLazy dependency33;
	public final InitializedLazy dependency34;
	public final InitializedLazy dependency35;
	public final InitializedLazy dependency36;
	public final InitializedLazy dependency37;
	public final InitializedLazy dependency38;
	public final InitializedLazy dependency39;
	public final InitializedLazy dependency40;
	public final InitializedLazy dependency41;
	public final InitializedLazy dependency42;
	public final InitializedLazy dependency43;
	public final InitializedLazy dependency44;
	public final InitializedLazy dependency45;
	public final InitializedLazy dependency46;
	public final InitializedLazy dependency47;
	public final InitializedLazy dependency48;
	public final InitializedLazy dependency49;
	public final InitializedLazy dependency50;
	public final InitializedLazy dependency51;
	public final InitializedLazy dependency52;
	public final InitializedLazy dependency53;
	public final InitializedLazy dependency54;
	public final InitializedLazy dependency55;
	public final InitializedLazy dependency56;
	public final InitializedLazy dependency57;
	public final InitializedLazy dependency58;
	public final InitializedLazy dependency59;
	public final InitializedLazy dependency60;
	public final InitializedLazy dependency61;

	/**
	 * Each wrapper is built from a provider object plus a selector number. Here every
	 * DependencyProvider selector from 0 to 29 is used once. ServiceFactory uses 0 to 28 once
	 * each, except 23 and 24.
	 */
	public ServiceLocator(MyApplication application) {
		// Keeps the application context rather than the MyApplication instance itself.
		appContext = application.getApplicationContext();
		dependency1 = ComposeUtils.unsafeLazy(new ValueSupplier(21));
		// Providers receive this before the later fields are assigned. A provider that read a
		// locator field during construction would see null for every field assigned after its own.
		localCache = ComposeUtils.unsafeLazy(new DependencyProvider(this, 1));
		dependency3 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 13));
		dependency4 = ComposeUtils.unsafeLazy(new ValueSupplier(23));
		dependency5 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 3));
		dependency6 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 15));
		appLogger = ComposeUtils.unsafeLazy(new ServiceFactory(this, 18));
		dependency8 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 19));
		userRepository = ComposeUtils.unsafeLazy(new ServiceFactory(this, 21));
		analyticsManager = ComposeUtils.unsafeLazy(new ServiceFactory(this, 22));
		retrofit = ComposeUtils.unsafeLazy(new DependencyProvider(this, 10));
		appDatabase = ComposeUtils.unsafeLazy(new ValueSupplier(22));
		dependency13 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 28));
		dependency14 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 9));
		dependency15 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 20));
		dependency16 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 25));
		dependency17 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 26));
		dependency18 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 27));
		dependency19 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 28));
		dependency20 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 0));
		dependency21 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 2));
		dependency22 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 3));
		dependency23 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 4));
		dependency24 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 5));
		dependency25 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 6));
		dependency26 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 7));
		dependency27 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 8));
		dependency28 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 9));
		dependency29 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 11));
		dependency30 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 12));
		dependency31 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 14));
		dependency32 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 15));
		dependency33 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 16));
		dependency34 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 17));
		dependency35 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 18));
		dependency36 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 19));
		dependency37 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 20));
		dependency38 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 21));
		dependency39 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 22));
		dependency40 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 23));
		dependency41 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 24));
		dependency42 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 25));
		dependency43 = ComposeUtils.unsafeLazy(new ValueSupplier(24));
		dependency44 = ComposeUtils.unsafeLazy(new ValueSupplier(25));
		dependency45 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 26));
		dependency46 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 27));
		dependency47 = ComposeUtils.unsafeLazy(new DependencyProvider(this, 29));
		ComposeUtils.unsafeLazy(new ServiceFactory(this, 0));
		dependency48 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 1));
		dependency49 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 2));
		dependency50 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 4));
		dependency51 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 5));
		dependency52 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 6));
		dependency53 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 7));
		dependency54 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 8));
		dependency55 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 10));
		dependency56 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 11));
		dependency57 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 12));
		dependency58 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 13));
		dependency59 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 14));
		dependency60 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 16));
		dependency61 = ComposeUtils.unsafeLazy(new ServiceFactory(this, 17));
	}
	
	/**
	 * The value held by userRepository must be an AdTraceAnalyticsSink. A provider of another type
	 * fails here with ClassCastException when this is called, not at construction.
	 */
	public final AdTraceAnalyticsSink getHomeRepository() {
		return (AdTraceAnalyticsSink)userRepository.getValue();
	}
	
	/**
	 * Same cast rule applies: analyticsManager must yield an AnalyticsManager.
	 */
	public final AnalyticsManager getAnalyticsManager() {
		return (AnalyticsManager)analyticsManager.getValue();
	}
	
	public final AppDatabaseNew getAppDatabase() {
		return (AppDatabaseNew)appDatabase.getValue();
	}
	
	public final AppLogger getAppLogger() {
		return (AppLogger)appLogger.getValue();
	}
	
	/**
	 * localCache must yield a storage.PreferenceStore, or this cast throws.
	 */
	public final storage.PreferenceStore getLocalCache() {
		return (storage.PreferenceStore)localCache.getValue();
	}
	
	public final Retrofit getRetrofit() {
		return (Retrofit)retrofit.getValue();
	}
	
	/**
	 * The constructor never sets this field, so it stays null until a caller assigns it.
	 */
	public ConfigStore configStore;
}
