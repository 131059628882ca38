/*
 * Inflates each generated view binding under Robolectric and checks that a view the app relies on
 * is present in each one.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    // Each inflate throws when its layout lacks a view or holds one of another type.
    @Test
    public void everyBindingInflatesItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The theme is set on the inflater's context first because AppCompat widgets in these
        // layouts fail to inflate without an AppCompat theme.
        inflater.getContext().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        assertNotNull(ActivityMainBookBinding.inflate(inflater).tlTabMenu);
        assertNotNull(ActivitySearchBookBinding.inflate(inflater).title.getRoot());
        assertNotNull(ActivityBookInfoBinding.inflate(inflater).btnReadBook);
        // Fragment and list-item bindings use the three-argument inflate, with no parent and no
        // attaching.
        assertNotNull(FragmentBookStoreBinding.inflate(inflater, null, false).refreshLayout);
        assertNotNull(FragmentBookcaseBinding.inflate(inflater, null, false).bookGrid);
        assertNotNull(ListviewBookStoreBookItemBinding.inflate(inflater, null, false).ivBookImg);
        assertNotNull(ActivityReadBinding.inflate(inflater).chapterList);
        assertNotNull(ActivityFontsBinding.inflate(inflater).lvFonts);
    }
}
