/*
 * Lets the user pick a service day on a calendar and one of three time slots, keeps both in
 * RequestIssueSharedPref, and then opens RequestIssueEditActivity. onCreate binds the views and
 * builds the shared yyyy-MM-dd formatter. It then restores a stored slot and uses setInitialDate
 * to choose the calendar's starting day before it attaches the date listener. The listener rejects
 * unwanted days by showing err_text_calender and moving the calendar back to the tomorrow field.
 * An accepted day updates selectedDate, selectedNumberDate and the stored parse date. The slot
 * buttons and the continue button share the isSelected flag, and the continue handler writes the
 * two date strings only when a slot has been chosen.
 */
package com.galdetor.raqtan.RequestIssue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetor.raqtan.Animations.AnimationHelper;
import com.galdetor.raqtan.Base.BaseActivity;
import com.galdetor.raqtan.IncludedLayout.IncludedBottomButton;
import com.galdetor.raqtan.IncludedLayout.IncludedToolbar;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.RequestIssue.RequestIssueEditActivity.RequestIssueEditActivity;
import com.galdetor.raqtan.utils.RequestIssueSharedPref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDateActivty extends BaseActivity {

    /**
     * Day the calendar is moved back to whenever the listener rejects a pick. setInitialDate sets
     * it either to the first day the listener accepts or, when a future stored day is restored, to
     * one day after the current moment.
     */
    Date tomorrow;

    @BindView(R.id.calender)
    CalendarView calendarView;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Holder that initializeToolbar binds onto the toolbar view, so it is null until that call.
     */
    IncludedToolbar includedToolbar;
    @BindView(R.id.button1)
    RelativeLayout button1;
    @BindView(R.id.button2)
    RelativeLayout button2;
    @BindView(R.id.button3)
    RelativeLayout button3;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Label that onClickPaymentMethod stores. After a pick it is day-MonthName-year, so day 9 of
     * month index 5 gives "9-June-<year>". setInitialDate instead fills it with the padded
     * yyyy-MM-dd form or with the stored label.
     */
    String selectedDate;
    /**
     * Unpadded year-month-day after a pick, so day 9 of month index 5 gives "<year>-6-9".
     * setInitialDate gives it the padded yyyy-MM-dd form.
     */
    String selectedNumberDate;
    /**
     * Set by a slot button or by a restored slot, and checked by onClickPaymentMethod before it
     * lets the user continue.
     */
    boolean isSelected = false;
    @BindView(R.id.paymentMethodBtn)
    View paymentMethodBtn;
    IncludedBottomButton includedBottomButton;
    @BindView(R.id.err_msg_calender)
    TextView err_text_calender;
    Calendar calendar;
    /**
     * Shared by setInitialDate, dayKey and the listener, so it has to exist before setInitialDate
     * runs.
     */
    SimpleDateFormat sdf;
    /**
     * Padded yyyy-MM-dd form of the last accepted pick. It is also written to
     * RequestIssueSharedPref, where setInitialDate reads it back.
     */
    String parseDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ri_select_date_activity);
        // Binding comes first because every later step uses the bound views.
        unbinder = ButterKnife.bind(this);
        // SimpleDateFormat is lenient by default, so the unpadded strings the listener builds,
        // such as "<year>-6-9", still parse with this pattern.
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        initializeToolbar();
        initializeBottomButton();
        // Restores a stored slot so that a returning user can continue without pressing a slot
        // button again.
        setPreferencesData();

        try {
            setInitialDate();
        } catch (ParseException e) {
            // The exception is only printed and onCreate goes on, so the fields that
            // setInitialDate would have set stay as they were.
            e.printStackTrace();
        }


        // The checks run top to bottom and the first match wins. They cover today, earlier days,
        // Fridays and Saturdays, a Monday three days ahead, the next two days, and then a fixed
        // run of hardcoded days. Each rejection shows a message, animates it in and moves the
        // calendar back to the tomorrow field.
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

                // CalendarView months are zero-based, so month 5 becomes 6 in the string parsed
                // below.
                int uiMonth = month + 1;
                String selected = year + "-" + uiMonth + "-" + dayOfMonth;
                Date d = null;
                Calendar selectedCalendar = Calendar.getInstance();
                // The current moment, which the past-day check below compares against.
                Date date = selectedCalendar.getTime();

                try {
                    d = sdf.parse(selected);

                    // Date.getDay counts from Sunday as 0, so 1 is Monday, 5 is Friday and 6 is
                    // Saturday.
                    int dayNumber = d.getDay();

                    // Each day reduces to its zero-padded yyyy-MM-dd form, so 10 June 2019 is
                    // "2019-06-10" and the tomorrow value is "2019-06-11".
                    String today = dayKey(0);
                    String tomorrow = dayKey(1);
                    String tomorrowTomorrow = dayKey(2);
                    String tomorrowTomorrowTomorrow = dayKey(3);
                    // Formatting the parsed day again gives the padded form, which is needed to
                    // compare it with the dayKey strings.
                    String picked = sdf.format(d);

                    // Today is tested before the past-day check. Today at midnight is earlier than
                    // now, so without this test it would get the past-date message.
                    if (today.equals(picked)) {
                        err_text_calender.setText("Cannot select today");
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (d.compareTo(date) < 0) {
                        // Reached for any day before today, because d is the picked day at
                        // midnight and date is the current moment.
                        err_text_calender.setText(R.string.past_date_error);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayNumber == 6) {
                        // Saturday and Friday both fall into these two branches and get the same
                        // message.
                        err_text_calender.setText("Please select week days");
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayNumber == 5) {
                        err_text_calender.setText("Please select week days");
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayNumber == 1 && tomorrowTomorrowTomorrow.equals(picked)) {
                        // A Monday is rejected only when it is exactly three days ahead; Mondays
                        // further out pass.
                        err_text_calender.setText(R.string.another_day_slot);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (tomorrow.equals(picked)) {
                        // Together with the two checks above it, this means the earliest day that
                        // can be accepted is three days ahead.
                        err_text_calender.setText(R.string.another_day_slot);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (tomorrowTomorrow.equals(picked)) {
                        err_text_calender.setText(R.string.another_day_slot);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 29 && uiMonth == 5 && year == 2019) {
                        // A fixed run of days all get the eid_holiday message, and the two days
                        // just after that run get another_day_slot.
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 30 && uiMonth == 5 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 31 && uiMonth == 5 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 1 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 2 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 3 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 4 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 5 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 6 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 7 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 8 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 9 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.eid_holiday);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 10 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.another_day_slot);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else if (dayOfMonth == 11 && uiMonth == 6 && year == 2019) {
                        err_text_calender.setText(R.string.another_day_slot);
                        calendarView.setDate(SelectDateActivty.this.tomorrow.getTime(), false, false);
                        AnimationHelper.getInstance(SelectDateActivty.this).validationAnimationShow(err_text_calender, true);
                    } else {
                        // A Calendar that still holds the current time gets its year, month and
                        // day replaced, so only the date part changes.
                        selectedCalendar.set(Calendar.YEAR, year);
                        selectedCalendar.set(Calendar.MONTH, month);
                        selectedCalendar.set(Calendar.DATE, dayOfMonth);
                        AnimationHelper.getInstance(SelectDateActivty.this).validateAnimationHide(err_text_calender);
                        // Converts the zero-based month to its name for the label.
                        String SelectedUiMonth = getMonth(month);
                        // String.valueOf only wraps an expression that is already a String, so
                        // these are plain concatenations.
                        selectedNumberDate = String.valueOf(year + "-" + uiMonth + "-" + dayOfMonth);
                        selectedDate = String.valueOf(dayOfMonth + "-" + SelectedUiMonth + "-" + year);
                        // Stored right away, while the two labels are stored only by
                        // onClickPaymentMethod. setInitialDate restores this day only when a label
                        // has also been stored.
                        parseDate = sdf.format(selectedCalendar.getTime());
                        RequestIssueSharedPref.getINSTANCE(SelectDateActivty.this).storeParseDate(parseDate);

                    }
                } catch (ParseException e) {
                    // Only printed; a parse failure leaves the message, the calendar and the
                    // stored values as they were.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Binds the included toolbar's own views onto a separate holder, then sets its icon and title.
     */
    private void initializeToolbar() {
        includedToolbar = new IncludedToolbar();
        ButterKnife.bind(includedToolbar, toolbar);
        includedToolbar.bar_icon.setImageResource(R.drawable.back_icon_white_issues);
        includedToolbar.bar_title.setText(getString(R.string.request_service));
    }

    /**
     * Binds the included bottom button onto its own holder and sets the button text.
     */
    private void initializeBottomButton() {
        includedBottomButton = new IncludedBottomButton();
        ButterKnife.bind(includedBottomButton, paymentMethodBtn);
        includedBottomButton.bottom_btn_txt.setText(R.string.request_service);

    }

    /**
     * Returns the yyyy-MM-dd form of the day that lies the given number of days after today.
     */
    private String dayKey(int offset) {
        // Starts from the current moment, and the formatter keeps only the date part. dayKey(2)
        // therefore gives the calendar day two days ahead at any hour.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return sdf.format(c.getTime());
    }


    /**
     * A stored date label means the user continued at least once before. Without one, or when the
     * stored date is no longer in the future, the calendar starts from the first day the listener
     * accepts, shifted past the 2019 holiday block.
     */
    private void setInitialDate() throws ParseException {
        // A stored parse date equal to today counts as past here, because it parses to midnight
        // and the current moment is later.
        if (RequestIssueSharedPref.getINSTANCE(this).getDate() == null
                || sdf.parse(RequestIssueSharedPref.getINSTANCE(this).getParseDate()).before(new Date())) {
            calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // Move the first selectable day past the end of the 2019 holiday period
            if (date.getDate() == 29 && ((date.getMonth() + 1 == 5) && (date.getYear() == 119))) {
                // Each branch adds just enough days for every listed start day to land on the same
                // day, the one after the last day the listener rejects by its fixed date checks.
                // The first case adds 14 and each later case adds one less.
                calendar.add(Calendar.DAY_OF_YEAR, 14);
            } else if (date.getDate() == 30 && ((date.getMonth() + 1 == 5) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 13);
            } else if (date.getDate() == 31 && ((date.getMonth() + 1 == 5) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 12);
            } else if (date.getDate() == 1 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 11);
            } else if (date.getDate() == 2 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 10);
            } else if (date.getDate() == 3 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 9);
            } else if (date.getDate() == 4 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 8);
            } else if (date.getDate() == 5 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 7);
            } else if (date.getDate() == 6 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 6);
            } else if (date.getDate() == 7 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 5);
            } else if (date.getDate() == 8 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 4);
            } else if (date.getDate() == 9 && ((date.getMonth() + 1 == 6) && (date.getYear() == 119))) {
                calendar.add(Calendar.DAY_OF_YEAR, 3);
            } else {
                // The first day the listener accepts: three days on, or later when that is a
                // Friday, a Saturday or a Monday.
                calendar.add(Calendar.DAY_OF_YEAR, 3);
                while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                        || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                    // The loop steps one day at a time. A Friday moves through Saturday and stops
                    // on Sunday, and a Monday stops on Tuesday.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
            }

            // This day also becomes the target that rejected picks move back to.
            tomorrow = calendar.getTime();
            calendarView.setDate(tomorrow.getTime());
            // Both strings get the padded yyyy-MM-dd form here, unlike the label and unpadded
            // forms that a pick produces.
            selectedDate = sdf.format(tomorrow.getTime());
            selectedNumberDate = sdf.format(tomorrow.getTime());
            // Stored so that the next setInitialDate call finds a parse date to compare with the
            // current moment.
            RequestIssueSharedPref.getINSTANCE(this).storeParseDate(sdf.format(tomorrow.getTime()));
        } else {
            // Restores the earlier accepted day, and both strings exactly as onClickPaymentMethod
            // stored them.
            Date date = sdf.parse(RequestIssueSharedPref.getINSTANCE(this).getParseDate());
            calendarView.setDate(date.getTime());
            selectedDate = RequestIssueSharedPref.getINSTANCE(this).getDate();
            selectedNumberDate = RequestIssueSharedPref.getINSTANCE(this).getNumberDate();
            // In this branch the reset target is one day after the current moment, not the first
            // day the listener accepts.
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            tomorrow = calendar.getTime();


        }

    }


    @OnClick(R.id.button1)
    public void button1() {
        // The three slot buttons act as one choice. Each handler selects its own button, clears
        // the other two and stores its slot number of 1, 2 or 3.
        button1.setSelected(true);
        button2.setSelected(false);
        button3.setSelected(false);
        isSelected = true;
        // Hides any error on display, such as the missing-slot message.
        AnimationHelper.getInstance(this).validateAnimationHide(err_text_calender);
        RequestIssueSharedPref.getINSTANCE(this).storeTime(1);
    }

    @OnClick(R.id.button2)
    public void button2() {
        button1.setSelected(false);
        button2.setSelected(true);
        button3.setSelected(false);
        isSelected = true;
        AnimationHelper.getInstance(this).validateAnimationHide(err_text_calender);
        RequestIssueSharedPref.getINSTANCE(this).storeTime(2);
    }

    @OnClick(R.id.button3)
    public void button3() {
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(true);
        isSelected = true;
        AnimationHelper.getInstance(this).validateAnimationHide(err_text_calender);
        RequestIssueSharedPref.getINSTANCE(this).storeTime(3);
    }

    @OnClick(R.id.paymentMethodBtn)
    public void onClickPaymentMethod() {
        // Only the slot is checked; the two date strings are passed on as they stand.
        if (!isSelected) {
            err_text_calender.setText(R.string.time_slot_error);
            AnimationHelper.getInstance(this).validationAnimationShow(err_text_calender, true);
        } else {

            AnimationHelper.getInstance(this).validateAnimationHide(err_text_calender);
            Intent intent = new Intent(this, RequestIssueEditActivity.class);
            // The labels are stored only here. setInitialDate uses the stored label to decide
            // whether to restore an earlier day.
            RequestIssueSharedPref.getINSTANCE(this).storeDate(selectedDate);
            RequestIssueSharedPref.getINSTANCE(this).storeNumberDate(selectedNumberDate);
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.bar_icon)
    public void back() {
        finish();
    }

    /**
     * A stored slot of 0 means none was chosen. Any other value marks a slot as chosen, but only 1
     * to 3 highlight a button.
     */
    public void setPreferencesData() {
        if (RequestIssueSharedPref.getINSTANCE(this).getTime() != 0) {
            int time = RequestIssueSharedPref.getINSTANCE(this).getTime();
            switch (time) {
                case 1:
                    button1.setSelected(true);
                    break;
                case 2:
                    button2.setSelected(true);
                    break;

                case 3:
                    button3.setSelected(true);
                    break;
            }

            isSelected = true;

        }

    }

    /**
     * Maps a zero-based CalendarView month to the name used in selectedDate. Values outside 0 to
     * 11 return null.
     */
    public String getMonth(int month) {
        String[] monthArray = {"January", "Febuaray", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        switch (month) {
            case 0:
                return monthArray[0];

            case 1:
                return monthArray[1];

            case 2:
                return monthArray[2];

            case 3:
                return monthArray[3];

            case 4:
                return monthArray[4];

            case 5:
                return monthArray[5];

            case 6:
                return monthArray[6];

            case 7:
                return monthArray[7];

            case 8:
                return monthArray[8];

            case 9:
                return monthArray[9];

            case 10:
                return monthArray[10];

            case 11:
                return monthArray[11];
        }
        return null;
    }

}
