/*
 * Room database implementation that serves the app's DAOs and describes its fourteen tables to
 * Room. Each DAO getter creates its DAO on first call and caches it in a volatile field, checking
 * for null outside and again inside a lock on this database so concurrent callers share one
 * instance. clearAllTables and the invalidation tracker name the same table list, and opening the
 * schema is handed to AppDatabaseOpenDelegate. No auto-migrations are declared, and each class in
 * the converter map is reported as needing no type converters.
 */
package com.melmenix.resid.android.data.local.database;

import attribution.TouchpointDao;

import dao.AccountDao;
import dao.ContentDao;
import dao.DailyLimitDao;
import dao.EntityAdapter;
import dao.EntityUpdateAdapter;
import dao.ForwardedLogDao;
import dao.MessageFilterDao;
import app.billing.db.OrganizationDao;
import dao.PaymentDao;
import app.billing.db.ProfileDao;
import dao.ReceivedMessageDao;
import dao.RuleDao;
import dao.StaticPageDao;
import dao.SubscriptionDao;
import dao.UserSubscriptionDao;

import app.database.migrations.AppDatabaseOpenDelegate;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseNew_Impl extends AppDatabaseNew {
	public static final int VERSION = 0;
	/**
	 * Every DAO field starts null and is set once by its getter; volatile lets the unlocked fast
	 * path read a fully published reference without taking the lock.
	 */
	public volatile AccountDao accountDao;

	public volatile ProfileDao profileDao;

	public volatile RuleDao ruleDao;

	public volatile OrganizationDao organizationDao;

	public volatile MessageFilterDao messageFilterDao;

	public volatile ForwardedLogDao forwardedLogDao;

	public volatile ReceivedMessageDao receivedMessageDao;

	public volatile StaticPageDao staticPageDao;

	public volatile SubscriptionDao subscriptionDao;

	public volatile UserSubscriptionDao userSubscriptionDao;

	public volatile DailyLimitDao dailyLimitDao;

	public volatile PaymentDao paymentDao;

	/**
	 * Holds the TouchpointDao handed out by getMigrationHelper, created lazily like the other DAO
	 * fields.
	 */
	public volatile TouchpointDao migrationHelper;

	@Override
	public final void clearAllTables() {
		// The true argument tells Room the schema has foreign keys, so it turns foreign-key checks
		// off while emptying the tables and back on afterwards; keep this list in step with the
		// tracker's table list below.
		performClear(true, "businesses", "profile", "rules", "organizations", "messagefilters", "forwardedlogs", "receivedmessages", "faq", "static_pages", "subscriptions", "user_subscription", "daily_limit_event", "pending_payments", "attribution_touchpoints");
	}

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		// Both maps are empty: no shadow tables or views are registered, so observers are notified
		// only through changes to the fourteen named tables.
		HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "businesses", "profile", "rules", "organizations", "messagefilters", "forwardedlogs", "receivedmessages", "faq", "static_pages", "subscriptions", "user_subscription", "daily_limit_event", "pending_payments", "attribution_touchpoints");
	}

	@Override
	public final RoomOpenDelegateMarker createOpenDelegate() {
		final RoomOpenDelegateMarker _openDelegate = new AppDatabaseOpenDelegate(this);
		return _openDelegate;
	}

	@Override
	public final TouchpointDao getMigrationHelper() {
		// The first check skips the lock once the DAO exists; the second check inside synchronized
		// stops two threads that both saw null from each building their own instance.
		if (migrationHelper != null) {
			return migrationHelper;
		} else {
			synchronized(this) {
				if(migrationHelper == null) {
					migrationHelper = new TouchpointDao(this);
				}
				return migrationHelper;
			}
		}
	}

	@Override
	public final List getAutoMigrations(final Map autoMigrationSpecs) {
		// No auto-migrations: a new empty list is returned on every call, and the given specs map
		// is not read.
		final List _autoMigrations = new ArrayList<>();
		return _autoMigrations;
	}

	@Override
	public final Set getRequiredAutoMigrationSpecs() {
		// No auto-migration spec classes are required, matching the empty list above.
		final Set _autoMigrationSpecs = new HashSet<>();
		return _autoMigrationSpecs;
	}

	@Override
	public final Map getRequiredTypeConverters() {
		// Each listed DAO class maps to an empty list, meaning it needs no type converter; the map
		// holds fourteen entries.
		final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(AccountDao.class, Collections.emptyList());
		_typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
		_typeConvertersMap.put(RuleDao.class, Collections.emptyList());
		_typeConvertersMap.put(OrganizationDao.class, Collections.emptyList());
		_typeConvertersMap.put(MessageFilterDao.class, Collections.emptyList());
		_typeConvertersMap.put(ForwardedLogDao.class, Collections.emptyList());
		_typeConvertersMap.put(ReceivedMessageDao.class, Collections.emptyList());
		_typeConvertersMap.put(StaticPageDao.class, Collections.emptyList());
		_typeConvertersMap.put(ContentDao.class, Collections.emptyList());
		_typeConvertersMap.put(SubscriptionDao.class, Collections.emptyList());
		_typeConvertersMap.put(UserSubscriptionDao.class, Collections.emptyList());
		_typeConvertersMap.put(DailyLimitDao.class, Collections.emptyList());
		_typeConvertersMap.put(PaymentDao.class, Collections.emptyList());
		_typeConvertersMap.put(TouchpointDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final AccountDao getAccountDao() {
		if (accountDao != null) {
			return accountDao;
		} else {
			synchronized(this) {
				if(accountDao == null) {
					// AccountDao is built with a no-argument constructor and its fields are set
					// here; the volatile field is assigned only after database and entityAdapter
					// are filled, so no caller sees a half-configured DAO.
					AccountDao dao = new AccountDao();
					dao.database = this;
					dao.entityAdapter = new EntityAdapter(0);
					// Constructed for its side effects only; the instance is not kept.
					new EntityUpdateAdapter(0);
					accountDao = dao;
				}
				return accountDao;
			}
		}
	}

	@Override
	public final DailyLimitDao getDailyLimitDao() {
		if (dailyLimitDao != null) {
			return dailyLimitDao;
		} else {
			synchronized(this) {
				if(dailyLimitDao == null) {
					// Same double-checked pattern as getMigrationHelper: the DAO receives this
					// database through its constructor.
					dailyLimitDao = new DailyLimitDao(this);
				}
				return dailyLimitDao;
			}
		}
	}

	@Override
	public final StaticPageDao getStaticPageDao() {
		if (staticPageDao != null) {
			return staticPageDao;
		} else {
			synchronized(this) {
				if(staticPageDao == null) {
					staticPageDao = new StaticPageDao(this);
				}
				return staticPageDao;
			}
		}
	}

	@Override
	public final ForwardedLogDao getForwardedLogDao() {
		if (forwardedLogDao != null) {
			return forwardedLogDao;
		} else {
			synchronized(this) {
				if(forwardedLogDao == null) {
					forwardedLogDao = new ForwardedLogDao(this);
				}
				return forwardedLogDao;
			}
		}
	}

	@Override
	public final MessageFilterDao getMessageFilterDao() {
		if (messageFilterDao != null) {
			return messageFilterDao;
		} else {
			synchronized(this) {
				if(messageFilterDao == null) {
					messageFilterDao = new MessageFilterDao(this);
				}
				return messageFilterDao;
			}
		}
	}

	@Override
	public final OrganizationDao getOrganizationDao() {
		if (organizationDao != null) {
			return organizationDao;
		} else {
			synchronized(this) {
				if(organizationDao == null) {
					organizationDao = new OrganizationDao(this);
				}
				return organizationDao;
			}
		}
	}

	@Override
	public final PaymentDao getPaymentDao() {
		if (paymentDao != null) {
			return paymentDao;
		} else {
			synchronized(this) {
				if(paymentDao == null) {
					paymentDao = new PaymentDao(this);
				}
				return paymentDao;
			}
		}
	}

	@Override
	public final ProfileDao getProfileDao() {
		if (profileDao != null) {
			return profileDao;
		} else {
			synchronized(this) {
				if(profileDao == null) {
					profileDao = new ProfileDao(this);
				}
				return profileDao;
			}
		}
	}

	@Override
	public final ReceivedMessageDao getReceivedMessageDao() {
		if (receivedMessageDao != null) {
			return receivedMessageDao;
		} else {
			synchronized(this) {
				if(receivedMessageDao == null) {
					receivedMessageDao = new ReceivedMessageDao(this);
				}
				return receivedMessageDao;
			}
		}
	}

	@Override
	public final RuleDao getRuleDao() {
		if (ruleDao != null) {
			return ruleDao;
		} else {
			synchronized(this) {
				if(ruleDao == null) {
					ruleDao = new RuleDao(this);
				}
				return ruleDao;
			}
		}
	}

	@Override
	public final SubscriptionDao getSubscriptionDao() {
		if (subscriptionDao != null) {
			return subscriptionDao;
		} else {
			synchronized(this) {
				if(subscriptionDao == null) {
					subscriptionDao = new SubscriptionDao(this);
				}
				return subscriptionDao;
			}
		}
	}

	@Override
	public final UserSubscriptionDao getUserSubscriptionDao() {
		if (userSubscriptionDao != null) {
			return userSubscriptionDao;
		} else {
			synchronized(this) {
				if(userSubscriptionDao == null) {
					userSubscriptionDao = new UserSubscriptionDao(this);
				}
				return userSubscriptionDao;
			}
		}
	}
}
