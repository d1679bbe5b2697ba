/*
 * Exercises the buy button on shop rows and detail pages against IabHelper. Store.setPaid decides
 * whether a purchase completes, and the DAO's purchased query shows whether the pack was recorded
 * as bought. Results arrive asynchronously, so the tests idle or await a state before checking.
 * The last test drives RelevansPurchaseButtonView directly to check its states and request code.
 */
package com.app.reveals.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.billing.IabHelper;
import com.app.reveals.billing.Store;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Relevan;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.salesdetail.activities.SalesDetailActivity;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.utils.RelevansUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.app.reveals.shop.PackDetailTest.openDetail;
import static com.app.reveals.shop.PackDetailTest.page;
import static com.app.reveals.shop.PackDetailTest.stickerAlpha;
import static com.app.reveals.shop.ShopTest.openShop;
import static com.app.reveals.shop.ShopTest.packRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends RevealsTest {

    private static boolean shown(View button, int id) {
        // A state counts as shown only when its child view is VISIBLE.
        return button.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<Relevan> purchased() {
        // A new DAO on each call reads the database as it is at that moment.
        return RelevansUtils.getDataFromCursor(
                new RelevansDBDAO(RuntimeEnvironment.getApplication()).getPurchasedItemsDB());
    }

    @Test
    public void buyingOnAShopRowWhenTheStoreDoesNotChargeReturnsToBuyState() {
        HomeActivity home = openShop();
        View button = packRows(home).get(0).findViewById(R.id.rpButton);

        // Nothing in this test sets the paid flag, so the purchase does not complete.
        button.findViewById(R.id.rlBuy).performClick();
        idle();

        assertTrue(shown(button, R.id.rlBuy));
        assertEquals(0, purchased().size());
    }

    @Test
    public void paidPurchaseOnAShopRowMarksThePackBoughtInTheListAndMyItems() throws Exception {
        Store.setPaid(true);
        HomeActivity home = openShop();
        View button = packRows(home).get(0).findViewById(R.id.rpButton);

        button.findViewById(R.id.rlBuy).performClick();

        // The bought state appears only after the purchase flow returns, hence the wait.
        await(() -> shown(button, R.id.rlBuyed));
        assertEquals(1005, purchased().get(0).getId());

        home.findViewById(R.id.ivLogo).performClick();
        RecyclerView myItems = start(nextStarted()).findViewById(R.id.rcMyReveals);
        await(() -> myItems.getAdapter() != null);
        // The bought pack comes first in the DAO's my-items query.
        assertEquals(3, myItems.getAdapter().getItemCount());
        assertEquals(1005, RelevansUtils.getDataFromCursor(new RelevansDBDAO(home).getMyItemsDB()).get(0).getId());
    }

    @Test
    public void paidPurchaseOnADetailPageRebuildsThePageAsBought() throws Exception {
        loadCatalogue();
        Store.setPaid(true);
        SalesDetailActivity detail = openDetail(0);
        View before = page(detail, 0);

        before.findViewById(R.id.rlBuy).performClick();

        // A bought pack gets a new page view, so the test waits for a view other than the one it
        // clicked.
        await(() -> page(detail, 0) != null && page(detail, 0) != before);
        View after = page(detail, 0);
        await(() -> ((RecyclerView) after.findViewById(R.id.gvReveal))
                .findViewHolderForAdapterPosition(4) != null);
        assertTrue(shown(after, R.id.rlBuyed));
        // Cell 4 was locked before the purchase and is now opaque.
        assertEquals(1f, stickerAlpha(after, 4), 0f);
        assertEquals(1, purchased().size());
    }

    @Test
    public void packTheStoreAlreadyOwnsGetsTheAlreadyPurchasedDialog() {
        loadCatalogue();
        Store.setPaid(true);
        // The SKU is owned in the store while the database still lists the pack as unbought, so
        // the buy click reaches the already-purchased dialog.
        new IabHelper(RuntimeEnvironment.getApplication(), "").launchPurchaseFlow(null, "1005", 0, null);
        SalesDetailActivity detail = openDetail(0);
        View button = page(detail, 0).findViewById(R.id.rpButton);

        button.findViewById(R.id.rlBuy).performClick();
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.DIALOG_ITEM_PURCHASED), shadowOf(dialog).getMessage());
        // Confirming the dialog switches the button to its bought state.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(button, R.id.rlBuyed));
    }

    @Test
    public void purchaseButtonShowsOneStateAtATimeWithA16BitRequestCode() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RelevansPurchaseButtonView button = new RelevansPurchaseButtonView(home);
        Relevan pack = new Relevan();
        pack.setId(1005);
        pack.setPrecio(0.99);

        button.configItem(home, pack);
        // The price with a euro sign is the button's only text.
        assertEquals("[0.99€]", texts(button).toString());
        assertTrue(shown(button, R.id.rlBuy) && !shown(button, R.id.rlBuyed));
        // For id 1005 the request code is 2010. For id 70000 below it is 35000, which fits in 16
        // bits (at most 65535), unlike 70000.
        assertEquals(2010, button.getRequestCode());
        button.loadingState();
        assertTrue(shown(button, R.id.rlStateLoading) && !shown(button, R.id.rlBuy));
        pack.setComprado(true);
        pack.setId(70000);
        // Reconfiguring with a bought pack shows only the bought state, even after the loading
        // state.
        button.configItem(home, pack);
        assertTrue(shown(button, R.id.rlBuyed) && !shown(button, R.id.rlBuy)
                && !shown(button, R.id.rlStateLoading));
        assertEquals(35000, button.getRequestCode());
    }
}
