package app.core;

import static org.junit.Assert.assertEquals;

import com.benda.fitpro.R;

import org.junit.Test;

import app.res.StringIds;

/** The numbers ViewIds and StringIds hold are the ids aapt gives the resources (public.xml). */
public class ViewIdsTest {

    @Test
    public void constantsMatchTheResourceIds() {
        assertEquals(R.id.ALT, ViewIds.ALT);
        assertEquals(R.id.cv_settings_googlefit_novel, ViewIds.cv_settings_googlefit_novel);
        assertEquals(R.id.tv_second_trimester, ViewIds.tv_second_trimester);
        assertEquals(R.string.year, StringIds.year);
        assertEquals(R.string.picture_audio, StringIds.picture_audio);
    }
}
