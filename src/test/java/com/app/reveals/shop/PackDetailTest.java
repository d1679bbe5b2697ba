/*
 * Opens the pack detail screen, either from a shop row or directly with a REVEAL_POSITION extra,
 * and checks the pager and one pack page. The static helpers are shared with PurchaseTest. page
 * finds a pack's fragment view by its position argument, and stickerAlpha reads a grid cell that
 * must already be bound. Grid cells and the header image fill in asynchronously, so the tests
 * await them before reading.
 */
package com.app.reveals.shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.RevealsTest;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.salesdetail.activities.SalesDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.app.reveals.shop.ShopTest.addPack;
import static com.app.reveals.shop.ShopTest.openShop;
import static com.app.reveals.shop.ShopTest.packRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class PackDetailTest extends RevealsTest {

    static View page(AppCompatActivity detail, int position) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // -1 is the default for fragments without the argument, so it never matches a real
            // position.
            if (f.getArguments() != null && f.getArguments().getInt("REVEAL_POSITION", -1) == position) {
                return f.getView();
            }
        }
        // Returns null when no fragment for that position exists; PurchaseTest relies on this
        // while waiting for a rebuilt page.
        return null;
    }

    static float stickerAlpha(View page, int position) {
        RecyclerView grid = page.findViewById(R.id.gvReveal);
        // findViewHolderForAdapterPosition returns null for an unbound position, so callers must
        // wait for the holder first.
        return grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.ivPhoto).getAlpha();
    }

    static SalesDetailActivity openDetail(int position) {
        return start(new Intent(RuntimeEnvironment.getApplication(), SalesDetailActivity.class)
                .putExtra("REVEAL_POSITION", position));
    }

    @Test
    public void tappingAShopRowOpensDetailPagingAllPacksAtTheTappedOne() {
        loadCatalogue();
        addPack(2000, "Zeta Pack");
        HomeActivity home = openShop();
        // Row 1 is Zeta. The filter header comes first in the list, so Zeta's list position
        // differs from its pack index, yet the extra below is the pack index 1.
        View zeta = packRows(home).get(1);
        ListView list = home.findViewById(R.id.lvReveals);

        list.performItemClick(zeta, list.getPositionForView(zeta), 0);

        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("REVEAL_POSITION", -1));
        SalesDetailActivity detail = start(intent);
        ViewPager pager = detail.findViewById(R.id.vpReveals);
        // All packs are paged, and the tapped one is current.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Zeta Pack", ((TextView) page(detail, 1).findViewById(R.id.tvTitle)).getText());
    }

    @Test
    public void packPageShowsItsStickersInFourColumnsWithOnlyTheFreemiumOnesOpaque() throws Exception {
        loadCatalogue();
        SalesDetailActivity detail = openDetail(0);
        View page = page(detail, 0);
        RecyclerView grid = page.findViewById(R.id.gvReveal);
        // Position 7 is the last of the eight cells read below.
        await(() -> grid.findViewHolderForAdapterPosition(7) != null);
        ImageView image = page.findViewById(R.id.ivPhoto);
        await(() -> image.getDrawable() != null);

        assertEquals("Alo Pack", ((TextView) page.findViewById(R.id.tvTitle)).getText());
        assertEquals("77 Stickers", ((TextView) page.findViewById(R.id.tvSubTitle)).getText());
        assertNotNull(image.getDrawable());
        assertEquals(77, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<Float> alphas = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            alphas.add(stickerAlpha(page, i));
        }
        // The first four stickers are free and fully opaque; the next four are locked at half
        // alpha.
        assertEquals(Arrays.asList(1f, 1f, 1f, 1f, .5f, .5f, .5f, .5f), alphas);
    }
}
