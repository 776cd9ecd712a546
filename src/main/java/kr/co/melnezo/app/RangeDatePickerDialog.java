/*
 * A date picker dialog limited to a minimum and maximum date. As the user scrolls, it retitles
 * itself with the chosen date, and it can hide the day column or the month and day columns. The
 * range is set on the picker directly when the platform accepts it. Otherwise onDateChanged clamps
 * the year. Hiding works by reflection: it looks up named fields of the framework dialog and its
 * DatePicker, so it depends on those internal field names.
 */
package kr.co.melnezo.app;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import java.lang.reflect.Field;
import java.util.Calendar;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class RangeDatePickerDialog extends DatePickerDialog {

    /**
     * These are copies of the caller's calendars, so later changes by the caller do not move the
     * bounds.
     */
    private Calendar minDate, selectedDate, maxDate;
    /**
     * The bound years are cached so the fallback clamp can reset only the year.
     */
    private int maxYear = 0, minYear = 0;
    /**
     * Once true, it stays true, because every fallback branch sets it to true again.
     */
    private boolean needsFallback = false;
    private String title;
    /**
     * Holds one of the MODE_ constants and selects both the hidden columns and the title format.
     */
    private int pickerMode;

    public static final int MODE_NONE = 0;
    public static final int MODE_HIDE_DAY = 1;
    public static final int MODE_HIDE_MONTH_DAY = 2;

    public RangeDatePickerDialog(Context context, OnDateSetListener callBack,
                                 Calendar minDate, Calendar maxDate, Calendar selectedDate, int mode) {

        // The initial date comes from selectedDate. Calendar.MONTH is zero-based, which is what
        // the base dialog expects.
        super(context, callBack, selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        pickerMode = mode;
        // This runs before the range fields are assigned and uses only the mode argument.
        hideDatePickerFields(pickerMode);

        this.minDate = (Calendar) minDate.clone();
        this.maxDate = (Calendar) maxDate.clone();
        this.selectedDate = (Calendar) selectedDate.clone();

        this.minYear = this.minDate.get(Calendar.YEAR);
        this.maxYear = this.maxDate.get(Calendar.YEAR);

        // If the range cannot be set on the picker, onDateChanged clamps the year instead
        if (Build.VERSION.SDK_INT >= 11) {
            needsFallback = false;

            try {
                // Max is set before min. An IllegalArgumentException from either call switches the
                // dialog to fallback clamping in onDateChanged.
                getDatePicker().setMaxDate(this.maxDate.getTime().getTime());
                getDatePicker().setMinDate(this.minDate.getTime().getTime());
            }
            catch (IllegalArgumentException e) {
                needsFallback = true;
            }
        }
        else{
            needsFallback = true;
        }

        if(title != null){
            this.setTitle(title);
        }
    }

    /**
     * The text is kept in the field as well as shown. It is called after every date change.
     */
    public void updateTitle(String text){
        this.title = text;
        this.setTitle(text);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // The base dialog handles the change before the title and clamp logic run.
        super.onDateChanged(view, year, month, day);

        String yearText = String.valueOf(year);

        // In fallback, the full date is compared, but only the year is reset. For example, with a
        // maximum of 2024-06-30, picking 2025-03-10 moves the picker to 2024-03-10 and titles it
        // with 2024.
        if (needsFallback) {
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DATE, day);

            if (selectedDate.after(maxDate)) {
                needsFallback = true;
                view.updateDate(maxYear, month, day);
                yearText = String.valueOf(maxYear);
            }
            else if (selectedDate.before(minDate)) {
                needsFallback = true;
                view.updateDate(minYear, month, day);
                yearText = String.valueOf(minYear);
            }
            else {
                needsFallback = true;
                view.updateDate(year, month, day);
            }
        }

        // Month is zero-based, so 1 is added. Values below 10, for both month and day, get a
        // decoded prefix string.
        String monthText = String.valueOf(month + 1);
        String dayText = String.valueOf(day);
        if ((month + 1) < 10) {
            monthText = AuthenticatorInfoContext.decodeXor("") + monthText;
        }
        if (day < 10) {
            dayText = StringDecoder2.decodeString("") + dayText;
        }

        String fullText =  yearText + AuthenticatorInfoContext.decodeXor("") + monthText + StringDecoder2.decodeString("") + dayText;

        // MODE_HIDE_DAY titles with year and month only. MODE_HIDE_MONTH_DAY titles with dayText
        // alone. Any other mode uses the full year-month-day text.
        String newTitle = fullText;
        if(pickerMode == MODE_HIDE_DAY) {
            newTitle = yearText + AuthenticatorInfoContext.decodeXor("") + monthText;
        }
        else if(pickerMode == MODE_HIDE_MONTH_DAY){
            newTitle = dayText;
        }
        this.updateTitle(newTitle);
    }

    /**
     * MODE_NONE returns at once. Otherwise it scans the superclass's declared fields for one with
     * a given name and reads it as the DatePicker. It then sets to GONE each of that picker type's
     * declared fields whose name matches the mode's set: two names for MODE_HIDE_DAY, four for
     * MODE_HIDE_MONTH_DAY.
     */
    private void hideDatePickerFields(int mode) {
        if (mode == MODE_NONE) {
            return;
        }
        try {
            Field[] outerFields;
            outerFields = this.getClass().getSuperclass().getDeclaredFields();

            for (Field outerField : outerFields) {
                if (StringDecoder2.decodeString("").equals(outerField.getName())) {
                    DatePicker datePicker = (DatePicker) outerField.get(this);
                    Field[] datePickerFields = outerField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {

                        if ((mode == MODE_HIDE_DAY) && (AuthenticatorInfoContext.decodeXor("").equals(datePickerField.getName()) || StringDecoder2.decodeString("").equals(datePickerField.getName()))) {
                            View view = (View) datePickerField.get(datePicker);
                            view.setVisibility(View.GONE);
                        }
                        else if (mode == MODE_HIDE_MONTH_DAY && (AuthenticatorInfoContext.decodeXor("").equals(datePickerField.getName()) || StringDecoder2.decodeString("").equals(datePickerField.getName()) ||
                                AuthenticatorInfoContext.decodeXor("").equals(datePickerField.getName()) ||  StringDecoder2.decodeString("").equals(datePickerField.getName()))) {
                            View view = (View) datePickerField.get(datePicker);
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Log.e(AuthenticatorInfoContext.decodeXor(""), e.toString());
        } catch (IllegalArgumentException e) {
            Log.e(StringDecoder2.decodeString(""), e.toString());
        }
    }
}
