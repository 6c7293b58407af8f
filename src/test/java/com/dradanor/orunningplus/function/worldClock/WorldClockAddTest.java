package com.dradanor.orunningplus.function.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * World clock: the add screen lists every time zone with its offset and abbreviation
 * (the segment rules, and timezone.json's overrides); tapping one stores it as an open clock and
 * opens the clock list; a listed clock's abbreviation is edited from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldClockAddTest {

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new WorldClockBean());
    }

    private static WorldClockBean zone(List<WorldClockBean> all, String id) {
        for (WorldClockBean b : all) if (id.equals(b.getName())) return b;
        throw new AssertionError(id + " not listed");
    }

    @Test
    public void everyZoneIsListedWithItsAbbreviationAndATapAddsIt() {
        WorldClockAddActivity activity = Robolectric.buildActivity(WorldClockAddActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<WorldClockBean> all = activity.filteredClocks;

        assertEquals("SHA", zone(all, "Asia/Shanghai").getAbbreviation());          // longer than 6: first three
        assertEquals("+8:0", zone(all, "Asia/Shanghai").getGmt());
        assertEquals("LIMA", zone(all, "America/Lima").getAbbreviation());         // 6 or fewer: kept
        assertEquals("PORTOFSPAIN", zone(all, "America/Port_of_Spain").getAbbreviation());
        assertEquals("TGU", zone(all, "America/Tegucigalpa").getAbbreviation());   // timezone.json override
        assertEquals("+5:30", zone(all, "Asia/Kolkata").getGmt());

        shownRow(activity, zone(all, "Asia/Shanghai")).findViewById(R.id.rl_world_clock_add_bgk).performClick();

        WorldClockBean saved = RealmExtensionsKt.queryFirst(new WorldClockBean());
        assertEquals("Asia/Shanghai", saved.getName());
        assertEquals("SHA", saved.getAbbreviation());
        assertEquals(zone(all, "Asia/Shanghai").getLocalizedName(), saved.getLocalizedName());
        assertTrue(saved.isOpen());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WorldClockActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Saving a city that is already stored under the user's own abbreviation adds no second clock. */
    @Test
    public void savingAStoredCityAgainAddsNoSecondClock() {
        RealmExtensionsKt.save(new WorldClockBean(1, true, false, "Asia/Shanghai", "+8:0", "China Standard Time", "SH", true));
        WorldClockAddActivity activity = Robolectric.buildActivity(WorldClockAddActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<WorldClockBean> all = activity.filteredClocks;
        shownRow(activity, zone(all, "Asia/Shanghai")).findViewById(R.id.rl_world_clock_add_img).performClick();
        activity.findViewById(R.id.tv_clock_save).performClick();

        List<WorldClockBean> stored = RealmExtensionsKt.queryAll(new WorldClockBean());
        assertEquals(1, stored.size());
        assertEquals("SH", stored.get(0).getAbbreviation());
    }

    /** The search finds a zone by its localized name as written, and clearing the field brings every zone back. */
    @Test
    public void theSearchMatchesTheLocalizedNameAndClearingShowsEveryZone() {
        WorldClockAddActivity activity = Robolectric.buildActivity(WorldClockAddActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int every = activity.filteredClocks.size();
        android.widget.SearchView search = activity.findViewById(R.id.sv_city_world_clock);

        search.setQuery("China Standard", false);
        zone(activity.filteredClocks, "Asia/Shanghai");
        search.setQuery("", false);
        assertEquals(every, activity.filteredClocks.size());
    }

    /** A clock picked with its button, then a search: tapping a found row adds the found clock. */
    @Test
    public void aRowFoundAfterAPickAndASearchIsAdded() {
        WorldClockAddActivity activity = Robolectric.buildActivity(WorldClockAddActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        shownRow(activity, zone(activity.filteredClocks, "Pacific/Auckland")).findViewById(R.id.rl_world_clock_add_img).performClick();
        ((android.widget.SearchView) activity.findViewById(R.id.sv_city_world_clock)).setQuery("China Standard", false);
        shownRow(activity, zone(activity.filteredClocks, "Asia/Shanghai")).findViewById(R.id.rl_world_clock_add_bgk).performClick();

        assertEquals("Asia/Shanghai", RealmExtensionsKt.queryFirst(new WorldClockBean()).getName());
        assertEquals(WorldClockActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The add list's row of the given clock, scrolled to and laid out. */
    private static View shownRow(WorldClockAddActivity activity, WorldClockBean clock) {
        RecyclerView list = activity.findViewById(R.id.rl_world_clock_add);
        int position = activity.filteredClocks.indexOf(clock);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View firstRow(WorldClockActivity clocks) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = clocks.findViewById(R.id.rl_world_clock);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String name(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.tv_world_clock_name)).getText().toString();
    }

    /** A clock's row shows its abbreviation; the row opens it for editing, and the user's own is stored and shown. */
    @Test
    public void aClocksAbbreviationIsEditedFromItsRow() {
        RealmExtensionsKt.save(new WorldClockBean(1, true, false, "Asia/Shanghai", "+8:0", "China Standard Time", "SHA", true));
        View row = firstRow(Robolectric.buildActivity(WorldClockActivity.class).setup().get());
        assertEquals("SHA(China Standard Time)", name(row));

        row.findViewById(R.id.rl_world_clock).performClick();
        Intent edit = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorldClockAbbreviationActivity screen = Robolectric.buildActivity(WorldClockAbbreviationActivity.class, edit).setup().get();
        android.widget.EditText field = screen.findViewById(R.id.et_world_clock_abbreviation);
        assertEquals("SHA", field.getText().toString());
        assertEquals("Abbreviation shown on the watch", ((android.widget.TextView) screen.findViewById(R.id.tv_world_clock_modify)).getText().toString());
        field.setText("sh");
        screen.findViewById(R.id.tv_world_clock_save).performClick();

        assertEquals("SH", RealmExtensionsKt.queryFirst(new WorldClockBean()).getAbbreviation());
        assertEquals("SH(China Standard Time)", name(firstRow(Robolectric.buildActivity(WorldClockActivity.class).setup().get())));
    }

    /** The add screen's city search shows its icon and the typed city in the page's text colour in the gray, black and white themes. */
    @Test
    public void theCitySearchReadsInEveryTheme() {
        for (int theme : new int[]{2, 1, 4}) {
            app.util.PreferenceStore.put("THEME", theme);
            WorldClockActivity clocks = Robolectric.buildActivity(WorldClockActivity.class).setup().get();
            clocks.findViewById(R.id.rl_world_clock_add).performClick();
            WorldClockAddActivity add = Robolectric.buildActivity(WorldClockAddActivity.class, Shadows.shadowOf(clocks).getNextStartedActivity()).setup().get();
            android.widget.SearchView search = add.findViewById(R.id.sv_city_world_clock);
            search.setQuery("Lisbon", false);
            app.weather.WeatherSelectScreenTest.assertSearchReads(search, add.getBackGroundColorLists().get(0), "theme " + theme);
        }
    }
}
