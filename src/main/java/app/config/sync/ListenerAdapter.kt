/*
 * Wraps one untyped target object behind several listener and callback interfaces, so a single
 * adapter class can serve telemetry calls, task completion, cascading-menu hover, menu callbacks
 * and list building. Each constructor stores a different kind of object in target, and each
 * callback casts target to the type it needs. The constructor and the callbacks a caller uses must
 * therefore match, or the cast throws ClassCastException. The scroll and page callbacks do
 * nothing.
 */
package app.config.sync

import android.os.Handler
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import app.billing.db.FaqDao
import app.billing.db.PendingPaymentRepository
import app.di.LoadRessidIdCoroutine
import app.di.ServiceFactory
import app.menu.CascadingMenu
import app.menu.MenuCallback
import app.menu.MenuItemModel
import app.menu.MenuModel
import app.menu.ShownMenu
import app.menu.SubMenuModel
import storage.PreferenceStore
import app.telemetry.TelemetryClient
import app.telemetry.TelemetryService
import app.text.DelayedAction
import app.textview.TextViewHelper
import app.widget.ActionMenuController
import app.widget.ItemHoverListener
import app.widget.ScrollListener
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.melmenix.resid.android.core.logging.AppLogger
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch

public open class ListenerAdapter : ItemHoverListener, MenuCallback, ScrollListener, OnCompleteListener<Any?>,
    RemoteCall<TelemetryClient, Void> {
    /**
     * Set once by whichever constructor ran. Its runtime type decides which methods can be called:
     * TelemetryData for accept, ActionMenuController for the menu callbacks, CascadingMenu for the
     * dispatch methods, CountDownLatch for onComplete, and ArrayList for add and addSpread.
     */
    public val target: Any?

    public constructor(target: Any?) {
        this.target = target
    }

    /**
     * Gets a parcel from the client's service, writes target into it as TelemetryData, and passes
     * it to the service with the constant 1. Only then does it complete source with a null result,
     * so the task does not succeed if one of those calls throws.
     */
    public override fun accept(client: TelemetryClient, source: TaskCompletionSource<Void>) {
        val service = client.service as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, this.target as TelemetryData)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * The DAO becomes target as it is, so none of the cast-based callbacks apply to it.
     */
    public constructor(faqDao: FaqDao) {
        this.target = faqDao
    }

    /**
     * This callback and the other scroll and page callbacks are empty bodies that only satisfy the
     * interfaces.
     */
    public override fun onScrolled(position: Int, offset: Float) {
    }

    public override fun onScrollStateChanged(state: Int) {
    }

    public override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        // Closing a submenu closes its whole chain from the root menu, with false, before the
        // controller's callback hears about it.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback: MenuCallback? = (this.target as ActionMenuController).callback
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing)
        }
    }

    /**
     * The controller's own menu returns false without being forwarded. Any other menu is cast to
     * SubMenuModel and passed to the controller's callback, and the result is false when there is
     * no callback.
     */
    public override fun onItemSelected(menu: MenuModel): Boolean {
        val controller: ActionMenuController = this.target as ActionMenuController
        if (menu == controller.menu) {
            return false
        }
        // Anything other than the controller's own menu is expected to be a submenu.
        menu as SubMenuModel
        val callback: MenuCallback? = controller.callback
        if (callback != null) {
            return callback.onItemSelected(menu)
        }
        return false
    }

    /**
     * Wraps the view in a TextViewHelper, which none of the casts in this class expect.
     */
    public constructor(view: TextView) {
        this.target = TextViewHelper(view)
    }

    /**
     * Stores a FaqDao built from the EditText as target.
     */
    public constructor(text: EditText) {
        this.target = FaqDao(text)
    }

    public override fun onPageSelected(position: Int) {
    }

    /**
     * Counts the latch down once for each completed task, whether it succeeded or failed, so a
     * thread waiting on the latch wakes after the expected number of completions.
     */
    public override fun onComplete(task: Task<Any?>) {
        (this.target as CountDownLatch).countDown()
    }

    // Opens the submenu that follows the hovered one after a short delay.
    public override fun dispatchDelayed(menu: MenuModel?, item: MenuItemModel?) {
        val popup: CascadingMenu = this.target as CascadingMenu
        val handler: Handler = popup.handler
        // A null token clears every pending post on the popup's handler, so only the latest hover
        // stays scheduled.
        handler.removeCallbacksAndMessages(null)
        val list: ArrayList<*> = popup.shownMenus
        val size = list.size
        var index = 0
        // Finds the hovered menu by identity in shownMenus and leaves index at -1 when it is not
        // there.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (list[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // Nothing is scheduled for an unshown menu, but the earlier clear has already removed all
        // pending actions.
        if (index == -1) {
            return
        }
        // Example: with shownMenus [A, B, C] and menu B, index goes from 1 to 2 and next is C.
        // With menu C, index goes to 3, which is not below the size, so next is null.
        index++
        val next: ShownMenu? = if (index < list.size) list[index] as ShownMenu else null
        val action = DelayedAction(this, next, item, menu, 10, false)
        // The post is due 200 ms later on the uptime clock. It uses menu as its token so that
        // cancelDispatch(menu) can remove it.
        val uptime: Long = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(action, menu, uptime)
    }

    /**
     * Removes only the posts whose token is this menu and leaves posts for other menus in place.
     */
    public override fun cancelDispatch(menu: MenuModel?, item: MenuItemModel?) {
        (this.target as CascadingMenu).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Appends the contents of element to the target list: arrays by element, collections in bulk,
     * iterables and iterators one item at a time. Null and empty arrays add nothing, and any other
     * type throws UnsupportedOperationException. Example: arrayOf(1, 2) appends 1 then 2.
     */
    public fun addSpread(element: Any?) {
        if (element != null) {
            @Suppress("UNCHECKED_CAST")
            val arrayList: ArrayList<Any?> = this.target as ArrayList<Any?>
            if (element is Array<*>) {
                if (element.size > 0) {
                    // Grows the list once for the whole array instead of resizing as items are
                    // added.
                    arrayList.ensureCapacity(arrayList.size + element.size)
                    Collections.addAll(arrayList, *element)
                    return
                }
            } else {
                if (element is Collection<*>) {
                    arrayList.addAll(element)
                    return
                }
                if (element is Iterable<*>) {
                    for (item in element) {
                        arrayList.add(item)
                    }
                } else {
                    if (element !is Iterator<*>) {
                        throw UnsupportedOperationException("Don't know how to spread " + element.javaClass.toString())
                    }
                    // This loop uses up the iterator, so it has no items left afterwards.
                    while (element.hasNext()) {
                        arrayList.add(element.next())
                    }
                }
            }
        }
    }

    /**
     * Appends element as one item without spreading it, so a null or a list is stored as a single
     * entry.
     */
    public fun add(element: Any?) {
        @Suppress("UNCHECKED_CAST")
        (this.target as ArrayList<Any?>).add(element)
    }

    /**
     * Creates the ArrayList target that add and addSpread cast to.
     */
    public constructor(capacity: Int) {
        this.target = ArrayList<Any?>(capacity)
    }

    /**
     * Only the logger is kept as target, and the other arguments are not stored.
     */
    public constructor(pendingPaymentDao: PendingPaymentRepository, loadRessidIdCoroutine: LoadRessidIdCoroutine?, prefs: PreferenceStore, logger: AppLogger, touchAppActivityUseCase: ServiceFactory?) {
        this.target = logger
    }
}
