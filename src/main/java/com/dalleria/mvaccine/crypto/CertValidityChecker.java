/*
 * Extends CertInfo with getters that store each superclass result in a field before returning it.
 * It also has two checks that read the first twelve characters of rawBytes as a two-digit year,
 * month, day, hour, minute and second. A string from AutoConnections is put in front of the year
 * digits. getExpiryState grades the time left before that instant into three states, and isExpired
 * gives a yes/no answer. Both build the date in the default time zone and compare it with the
 * current clock.
 */
package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.core.AutoConnections;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CertValidityChecker extends CertInfo
{
   private String label;
   private String content;
   private boolean enabled;
   private String deviceId;
   private String tokenValue;
   private String dataValue;
   private boolean expired;
   private int validityState;

   public CertValidityChecker(byte[] certData, String name) throws CryptoException
   {
      super(certData);
      
      // label is set only here, so getLabel returns the name given at construction.
      label = name;
   }

   @Override
   public String getCode() throws CryptoException
   {
      // Each getter overwrites its cache field on every call; the fields are never read back
      // inside this class.
      content = super.getCode();
      return content;
   }

   public String getDeviceId()
   {
      deviceId = super.formatDateDashed();
      return deviceId;
   }
   
   public String getTokenValue() throws UnsupportedEncodingException
   {
      tokenValue = super.getTrimmedString();
      return tokenValue;
   }

   public String getLabel()
   {
      return label;
   }

   public String getDataValue() throws UnsupportedEncodingException
   {
      dataValue = super.getFieldEText();
      return dataValue;
   }

   public int getExpiryState()
   {
      // new String uses the platform default charset; fewer than 12 characters raise
      // StringIndexOutOfBoundsException and non-digit pairs raise NumberFormatException.
      String expiryStr = new String(rawBytes);

      String yearPart = AutoConnections.unscramble("") + expiryStr.substring(0,2);
      String monthPart = expiryStr.substring(2,4);
      String dayPart = expiryStr.substring(4,6);
      String hourPart = expiryStr.substring(6,8);
      String minutePart = expiryStr.substring(8,10);
      String secondPart = expiryStr.substring(10,12);

      int year = Integer.parseInt(yearPart);
      // Calendar months are zero-based, so "03" becomes 2 (March).
      int month = Integer.parseInt(monthPart) - 1;
      int day = Integer.parseInt(dayPart);
      int hour = Integer.parseInt(hourPart);
      int minute = Integer.parseInt(minutePart);
      int second = Integer.parseInt(secondPart);

      GregorianCalendar calendar = new GregorianCalendar(year, month, day);
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, second);

      GregorianCalendar currentTime = new GregorianCalendar();
      long timeDiff = calendar.getTimeInMillis() - currentTime.getTimeInMillis();

      if (timeDiff >= 0)
      {
         // The trailing 1l makes the product a long, 2,678,400,000 ms; in int arithmetic 31 days
         // would overflow past 2,147,483,647 and go negative.
         if (timeDiff > 31 * (24 * 60 * 60 * 1000l))
         {
            // Returns 1 when more than 31 days remain, 0 from now up to exactly 31 days (a
            // difference of 0 counts here), and -1 once the instant has passed.
            validityState = 1;
         }
         else
         {
            validityState = 0;
         }
      }
      else if (timeDiff < 0)
      {
         validityState = -1;
      }

      return validityState;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public boolean isExpired()
   {
      String dateStr = new String(rawBytes);

      String yearStr = AutoConnections.unscramble("") + dateStr.substring(0,2);
      String monthStr = dateStr.substring(2,4);
      String dayStr = dateStr.substring(4,6);
      String hoursStr = dateStr.substring(6,8);
      String minutesStr = dateStr.substring(8,10);
      String secondsStr = dateStr.substring(10,12);

      int year = Integer.parseInt(yearStr);
      int month = Integer.parseInt(monthStr) - 1;
      int day = Integer.parseInt(dayStr);
      int hours = Integer.parseInt(hoursStr);
      int minutes = Integer.parseInt(minutesStr);
      int seconds = Integer.parseInt(secondsStr);

      GregorianCalendar certDate = new GregorianCalendar(year, month, day);
      certDate.set(Calendar.HOUR_OF_DAY, hours);
      certDate.set(Calendar.MINUTE, minutes);
      certDate.set(Calendar.SECOND, seconds);

     GregorianCalendar now = new GregorianCalendar();

      // A timestamp equal to the current moment counts as expired, because after() is false for
      // equal times.
      expired = (certDate.after(now) ? false : true);

      return expired;
   }
}
