/*
 * Runs Home's products page with a BackendServer started through StandInBackend: the store
 * country, its categories and products, and a product's own page. The @Before method starts the
 * backend, opens the products tab and waits until the server's products show, so each test starts
 * with a filled list. texts reads one text view from each attached row, and the asserts compare
 * those lists. After each click the test waits again with StandInBackend.until, since the lists
 * fill from server replies.
 */
package app.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrino.audio.ui.HomeActivity;
import com.alrino.audio.ui.ProductActivity;
import com.doqaus.audio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.StandInBackend;
import app.databinding.FragmentProductBinding;
import backend.BackendServer;

/** Home's products page against the backend stand-in: the store country, its categories and products, a product's page. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {
    private BackendServer backend;
    private HomeActivity home;
    private FragmentProductBinding page;

    @Before
    public void openProducts() throws Exception {
        backend = StandInBackend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menu_product).performClick();
        page = (FragmentProductBinding) home.thirdPage.binding;
        // The list fills from a server reply after the tab opens, so until polls until the first
        // product name shows.
        StandInBackend.until("products", () -> !texts(page.rvProductList, R.id.tv_product_name).isEmpty());
    }

    @After
    public void stop() {
        StandInBackend.stop(backend);
    }

    /** The texts the list's rows show in the view with this id. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the attached child views are read, so the result holds the rows laid out on screen,
        // in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void switchingTheStoreCountryChangesTheCategoriesAndProductsShown() {
        // The phone's English picks the US store; its first category is shown.
        assertEquals(home.getString(R.string.country_us), page.tvCurrentLanguage.getText().toString());
        // The US store has two categories; the product list shows those of the first.
        assertEquals(List.of("Earbuds", "Headphones"), texts(page.rvProductSeries, R.id.tv_product_series));
        assertEquals(List.of("Earbuds One", "Earbuds Sport"), texts(page.rvProductList, R.id.tv_product_name));

        page.clLanguageSwitch.performClick();
        // The country popup is opened by the click above; its French option switches the store.
        home.thirdPage.popupWindow.getContentView().findViewById(R.id.tv_language_fr).performClick();
        // The French store's first category holds only Earbuds One, so that list marks the reply
        // as arrived.
        StandInBackend.until("French store", () -> texts(page.rvProductList, R.id.tv_product_name).equals(List.of("Earbuds One")));
        assertEquals(home.getString(R.string.country_fr), page.tvCurrentLanguage.getText().toString());
        assertEquals(List.of("Écouteurs", "Casques"), texts(page.rvProductSeries, R.id.tv_product_series));

        // Clicking the second category row loads its products; Headphones Studio is the only one.
        page.rvProductSeries.getChildAt(1).performClick();
        StandInBackend.until("second category", () -> texts(page.rvProductList, R.id.tv_product_name).equals(List.of("Headphones Studio")));
    }

    @Test
    public void aProductOpensItsPageAndBuyNowOpensItsShopInTheBrowser() {
        page.rvProductList.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, opened).setup().get();
        assertEquals("Earbuds One", product.binding.tvTitle.getText().toString());
        // The product page loads the manual URL built from the backend's base URL and the product
        // id 1.
        assertEquals(backend.url() + "/index.php/home/web/manual?pid=1", shadowOf(product.binding.webView).getLastLoadedUrl());

        product.binding.tvBuyNow.performClick();
        Intent shop = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // Buy now starts an ACTION_VIEW intent on the shop URL for the same pid, so the phone's
        // browser opens it.
        assertEquals(backend.url() + "/index.php/home/web/shop?pid=1", shop.getDataString());
    }
}
