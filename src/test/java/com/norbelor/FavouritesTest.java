/*
 * Drives the favourites flow from the order screen. A favourite is saved on the stub server before
 * the home screen loads, so the switches start from it. Adapter rebinding is checked so that a
 * reused row takes its switch state from its own product. Submitting is then checked three ways:
 * with nothing selected, with a failing server that keeps the screen, and with success that
 * returns to the order screen with the new favourite in HolaApp.masterData. Each step relies on
 * the switch states left by the step before.
 */
package com.norbelor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.norbelor.activities.HolaApp;
import com.norbelor.activities.MainActivity;
import com.norbelor.activities.fragments.FavouritesFragment;
import com.norbelor.activities.fragments.OrdersFragment;
import com.norbelor.adapters.FavouritesAdapter;
import com.norbelor.app.R;
import com.norbelor.services.ApiClient;
import com.norbelor.services.ApiInterface;
import com.norbelor.services.models.Childdata;
import com.norbelor.services.models.UserFavouritesRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FavouritesTest extends AppTest {

    @Test
    public void changeFavouritesFromTheOrderScreen() throws Exception {
        String user = signedUpUser();
        // Product "11" is stored through the real API call, so the master data fetched at launch
        // marks it as a favourite.
        UserFavouritesRequest saved = new UserFavouritesRequest();
        saved.setUserid(user);
        saved.setProductid(new ArrayList<>(Collections.singletonList("11")));
        ApiClient.getClient().create(ApiInterface.class).sendUserFavourites(saved).execute();
        MainActivity main = MainTest.home();

        shown(main, OrdersFragment.class).findViewById(R.id.txtChangeFav).performClick();
        View favourites = shown(main, FavouritesFragment.class);
        RecyclerView brands = favourites.findViewById(R.id.recyclerView);
        waitUntil(() -> brands.getChildCount() == 2);
        Switch blueSpring = brands.getChildAt(0).findViewById(R.id.switchProduct);
        Switch hillFresh = brands.getChildAt(1).findViewById(R.id.switchProduct);
        assertEquals("Blue Spring", text(brands.getChildAt(0), R.id.txtProductDesc));
        assertTrue(blueSpring.isChecked());
        assertFalse(hillFresh.isChecked());

        FavouritesAdapter adapter = (FavouritesAdapter) brands.getAdapter();
        // A new holder is bound to row 0, then row 1, then row 0 again. This shows that each bind
        // sets the switch from that product's own flag rather than keeping the previous one.
        FavouritesAdapter.ViewHolder reused = adapter.onCreateViewHolder(brands, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        assertFalse(reused.switchProduct.isChecked());
        adapter.onBindViewHolder(reused, 0);
        assertTrue(reused.switchProduct.isChecked());
        // Binding must not write back into the model, so the first child stays a favourite and the
        // second does not.
        ArrayList<Childdata> children = HolaApp.masterData.getMasterdata().getCategory_products_data().get(0).getChilddata();
        assertTrue(children.get(0).isFavourite());
        assertFalse(children.get(1).isFavourite());

        // Turning off the only favourite leaves nothing selected, so Next shows a toast instead of
        // submitting.
        blueSpring.performClick();
        favourites.findViewById(R.id.txt_Next).performClick();
        assertEquals(main.getString(R.string.select_any_brand), ShadowToast.getTextOfLatestToast());

        hillFresh.performClick();
        // When the favourites call fails, the fragment stays on screen. The following submit
        // succeeds and leaves it.
        serverFails("userfavourites.php");
        favourites.findViewById(R.id.txt_Next).performClick();
        answerHandled();
        assertTrue(favourites.isShown());
        serverFails();
        favourites.findViewById(R.id.txt_Next).performClick();
        waitUntil(() -> !favourites.isShown());
        shown(main, OrdersFragment.class);
        // Only product "12" remains afterwards: it replaces "11" rather than being added alongside
        // it.
        assertEquals("12", HolaApp.masterData.getMasterdata().getUserdata().getUserfavourites().get(0).getProduct_id());
        assertEquals(1, HolaApp.masterData.getMasterdata().getUserdata().getUserfavourites().size());
    }
}
