package com.dradanor.orunningplus.function.main.today.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The date strip's adapter: a day is shown with its weekday, day of the month and month. */
@RunWith(RobolectricTestRunner.class)
public class CandlerAdapterTest {

    @Test
    public void aDayShowsItsWeekdayDayAndMonth() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MAY, 7);                     // a Tuesday
        List<Object> days = new ArrayList<>();
        days.add(day.getTime());
        CandlerAdapter adapter = new CandlerAdapter();
        adapter.setNewData(days);

        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(context.getString(R.string.reminders_repeat_tue), ((TextView) holder.getView(R.id.tv_week)).getText().toString());
        assertEquals("7", ((TextView) holder.getView(R.id.tv_day)).getText().toString());
        assertEquals(context.getString(R.string.shortmay), ((TextView) holder.getView(R.id.tv_month)).getText().toString());
    }
}
