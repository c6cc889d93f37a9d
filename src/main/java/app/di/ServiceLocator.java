/*
 * Keeps the app's shared dependencies in sixty-one lazy fields and hands them out through getters.
 * The constructor wraps a provider in each field. Each provider is a ValueSupplier,
 * DependencyProvider or ServiceFactory chosen by an index, and the last two also receive this
 * locator. Some getters return the Lazy itself so the caller decides when to read it; the others
 * call getValue and cast. Several getters read the same field, so they return the same instance.
 * configStore is outside this scheme: it stays null until initConfigStore assigns it.
 */
package app.di;

import app.ui.ValueSupplier;

import kotlin.Lazy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.account.AccountRepository;
import app.billing.BillingRepository;
import app.billing.db.ConfigStore;
import app.di.lazy.ComposeUtils;
import app.config.sync.AppConfigSync;
import app.config.sync.DeviceRegistration;
import app.config.sync.PaymentCache;
import app.config.sync.PaymentSyncRepository;
import app.config.sync.ProfileFlowHolder;
import app.config.sync.RaltaVoRepository;
import app.plan.status.SubscriptionManager;
import app.sync.ProcessingUseCase;
import app.attribution.AttributionManager;
import app.config.sync.DailyMetricStore;
import app.domain.AdTraceAnalyticsSink;

import com.melmenix.resid.android.MyApplication;
import com.melmenix.resid.android.core.analytics.AnalyticsManager;
import com.melmenix.resid.android.core.analytics.ResidEvent;
import com.melmenix.resid.android.core.logging.AppLogger;
import com.melmenix.resid.android.core.logging.FileLogger;
import com.melmenix.resid.android.data.local.database.AppDatabaseNew;
import com.melmenix.resid.android.data.local.remote.user.ApiRepository;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

/**
 * Holds shared dependencies as lazy wrappers, one field per dependency. All are assigned in the
 * constructor, and configStore is the only field that is not final. The lazy fields are
 * package-private: callers outside the selectors read the typed getters below.
 */
public final class ServiceLocator {

	/**
	 * Taken from getApplicationContext rather than kept as the application or an activity, so
	 * holding it for the locator's whole lifetime does not keep any screen alive.
	 */
	public final Context appContext;
	final Lazy dependency1;
	final Lazy localCache;
	final Lazy dependency3;
	final Lazy dependency4;
	final Lazy dependency5;
	final Lazy dependency6;
	final Lazy appLogger;
	final Lazy dependency8;
	final Lazy userRepository;
	final Lazy analyticsManager;
	final Lazy retrofit;
	final Lazy appDatabase;
	final Lazy dependency13;
	final Lazy dependency14;
	final Lazy dependency15;
	final Lazy dependency16;
	final Lazy dependency17;
	final Lazy dependency18;
	final Lazy dependency19;
	final Lazy dependency20;
	final Lazy dependency21;
	final Lazy dependency22;
	final Lazy dependency23;
	final Lazy dependency24;
	final Lazy dependency25;
	final Lazy dependency26;
	final Lazy dependency27;
	final Lazy dependency28;
	final Lazy dependency29;
	final Lazy dependency30;
	final Lazy dependency31;
	final Lazy dependency32;
	final Lazy dependency33;
	final Lazy dependency34;
	final Lazy dependency35;
	final Lazy dependency36;
	final Lazy dependency37;
	final Lazy dependency38;
	final Lazy dependency39;
	final Lazy dependency40;
	final Lazy dependency41;
	final Lazy dependency42;
	final Lazy dependency43;
	final Lazy dependency44;
	final Lazy dependency45;
	final Lazy dependency46;
	final Lazy dependency47;
	final Lazy dependency48;
	final Lazy dependency49;
	final Lazy dependency50;
	final Lazy dependency51;
	final Lazy dependency52;
	final Lazy dependency53;
	final Lazy dependency54;
	final Lazy dependency55;
	final Lazy dependency56;
	final Lazy dependency57;
	final Lazy dependency58;
	final Lazy dependency59;
	final Lazy dependency60;
	final Lazy dependency61;

	/**
	 * Each DependencyProvider and ServiceFactory receives this before the later fields are
	 * assigned, so a getValue call made while the constructor is still running could reach fields
	 * that are still null.
	 */
	public ServiceLocator(MyApplication application) {
		appContext = application.getApplicationContext();
		// ValueSupplier takes only an index and not this locator, so these providers cannot read
		// other fields of the locator.
		dependency1 = ComposeUtils.unsafeLazy(new ValueSupplier(21));
		// DependencyProvider uses each index from 0 to 29 once, and ServiceFactory uses each index
		// from 0 to 28 except 23 and 24. The index alone decides what a provider produces, so
		// swapping two numbers swaps two dependencies.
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
	
	public final AdTraceAnalyticsSink getHomeRepository() {
		// Reads the userRepository field and casts it to AdTraceAnalyticsSink. If the provider
		// built a value of another type, the ClassCastException surfaces here at the first call,
		// not in the constructor.
		return (AdTraceAnalyticsSink)userRepository.getValue();
	}
	
	public final AnalyticsManager getAnalyticsManager() {
		return (AnalyticsManager)analyticsManager.getValue();
	}
	
	public final AppDatabaseNew getAppDatabase() {
		return (AppDatabaseNew)appDatabase.getValue();
	}
	
	public final AppLogger getAppLogger() {
		return (AppLogger)appLogger.getValue();
	}
	
	public final storage.PreferenceStore getLocalCache() {
		return (storage.PreferenceStore)localCache.getValue();
	}
	
	public final Retrofit getRetrofit() {
		return (Retrofit)retrofit.getValue();
	}
	
	/**
	 * The app's settings, under the names its callers use.
	 */
	public final storage.PreferenceStore settingsStore() {
		// Returns the same instance as getLocalCache, because both read the localCache field.
		return getLocalCache();
	}

	/**
	 * Lives as long as the process; its work is not cancelled with any screen.
	 */
	public final CoroutineScope getApplicationScope() {
		return (CoroutineScope)dependency1.getValue();
	}

	public final FileLogger getFileLogger() {
		return (FileLogger)dependency3.getValue();
	}

	/**
	 * The backend's users and OTP API; callers read it through the lazy or as the value.
	 */
	@SuppressWarnings("unchecked")
	public final Lazy<ApiRepository> getApiRepositoryState() {
		// The field is a raw Lazy, so the cast is unchecked. A wrong element type only fails when
		// a caller uses the value. getApiRepository reads through this same holder, so both routes
		// share one ApiRepository.
		return (Lazy<ApiRepository>)dependency13;
	}

	public final ApiRepository getApiRepository() {
		return getApiRepositoryState().getValue();
	}

	/**
	 * Public and not final, unlike every other dependency. It is null until initConfigStore runs
	 * or a caller assigns it, and readers get null in the meantime.
	 */
	public ConfigStore configStore;

	/**
	 * Replaces any earlier store without any check, so the last call wins.
	 */
	public final void initConfigStore(ConfigStore store) {
		configStore = store;
	}

	/**
	 * An activity started from a tapped push notification carries the message's data as extras,
	 * with the "google.message_id" that marks it; its "type" is tracked as the opened notification.
	 */
	public final void handleNotificationIntent(Intent intent) {
		// A null intent and an intent with no extras take the same early return below, so neither
		// is tracked.
		Bundle extras = intent == null ? null : intent.getExtras();
		// Only intents whose extras contain "google.message_id" count as notification opens. Any
		// other intent that reaches this method records nothing.
		if (extras == null || !extras.containsKey("google.message_id")) return;
		String type = extras.getString("type");
		// A message with no "type" extra is tracked as "general". For example, extras
		// {google.message_id, type="promo"} record NotificationOpened("promo").
		getAnalyticsManager().track(new ResidEvent.NotificationOpened(type == null ? "general" : type));
	}

	// The syncs and the plan limits, under the names their callers use.

	public final Lazy<AppConfigSync> getAppConfigSync() { return dependency26; }

	/**
	 * Returning the raw field as a typed Lazy compiles only as an unchecked conversion, so the
	 * element type is not checked until getValue is used.
	 */
	public final Lazy<PaymentSyncRepository> getPaymentSyncRepository() { return dependency32; }

	public final Lazy<ProcessingUseCase> getProcessingUseCase() { return dependency31; }

	/**
	 * getProcessingUseCase, getUserSyncManager and getUserRepository all read dependency31, so the
	 * three names refer to one ProcessingUseCase instance.
	 */
	public final Lazy<ProcessingUseCase> getUserSyncManager() { return dependency31; }

	/**
	 * Unlike the two getters above, calling this one builds the use case at once if it does not
	 * exist yet.
	 */
	public final ProcessingUseCase getUserRepository() { return (ProcessingUseCase)dependency31.getValue(); }

	public final Lazy<SubscriptionManager> getSubscriptionManagerLazy() { return dependency25; }

	/**
	 * Reads the same holder as getSubscriptionManagerLazy, but forces construction and casts the
	 * result.
	 */
	public final SubscriptionManager getSubscriptionManager() { return (SubscriptionManager)dependency25.getValue(); }

	public final Lazy<RaltaVoRepository> getRaltaVoManager() { return dependency29; }

	public final DeviceRegistration getDeviceRepository() { return (DeviceRegistration)dependency27.getValue(); }

	public final PaymentCache getPaymentCache() { return (PaymentCache)dependency22.getValue(); }

	public final Lazy<AccountRepository> getAccountRepository() { return dependency33; }

	/**
	 * The attribution pipeline that MainActivity hands its intents to (LaunchIntentSuspend, SendIntentSuspend).
	 */
	@SuppressWarnings("unchecked")
	public final Lazy<AttributionManager> getIntentHandler() {
		// An unchecked cast of dependency47, in the same way as getApiRepositoryState. The
		// AttributionManager is built only when a caller reads the lazy.
		return (Lazy<AttributionManager>)dependency47;
	}

	public final DailyMetricStore getDailyMetricStore() {
		return (DailyMetricStore)dependency46.getValue();
	}

	/**
	 * The store's billing, over which the main screen's BillingViewModel is built (StateContent).
	 */
	public final BillingRepository getBillingRepository() {
		// Forces construction of dependency20 on the first call. Later calls return that same
		// instance.
		return (BillingRepository)dependency20.getValue();
	}

	/**
	 * The signed-in user's stored profile, as the account form reads and saves it.
	 */
	public final ProfileFlowHolder getProfileFlowHolder() {
		// Unlike the other getters, this one builds a new ProfileFlowHolder on each call. All of
		// them wrap the profileDao of the one shared database, and the first call also builds that
		// database.
		return new ProfileFlowHolder(getAppDatabase().profileDao());
	}
}
