/*
 * Notification style that carries an ordered list of metrics and the index of the critical one. On
 * API 37 and up, apply builds a platform Notification.MetricStyle through MetricStyleHelper, and
 * writeExtras adds no metric keys. Below API 37, writeExtras stores each metric as a Bundle tagged
 * with a numeric "_type", readExtras rebuilds the list from those bundles, and clearExtras removes
 * both keys. equals and hashCode both use only the metric list and the critical index, so they
 * stay consistent.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;

import j$.time.Duration;
import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalTime;
import j$.time.TimeConversions;
import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MetricStyle extends NotificationStyle {
   /**
    * Metrics in display order; criticalIndex refers to a position in this list.
    */
   public final ArrayList metrics = new ArrayList();
   /**
    * Not range-checked here; buildStyle turns an out-of-range value into -1 for the platform
    * style.
    */
   public int criticalIndex = 0;

   @Override
   public final void writeExtras(Bundle extras) {
      super.writeExtras(extras);
      // On API 37 and up the platform style carries the metrics, so no android.metrics keys are
      // written.
      if(Build.VERSION.SDK_INT >= 37) {
         return;
      } else {
         ArrayList metricBundles = new ArrayList();
         Iterator iterator = this.metrics.iterator();

         while(iterator.hasNext()) {
            Metric metric = (Metric)iterator.next();
            Bundle metricBundle = new Bundle();
            Metric.MetricValue value = metric.value;
            Bundle valueBundle = new Bundle();
            // The tag numbers must match the switch in readExtras: 1 TimeDifference, 2 FixedDate,
            // 3 FixedTime, 4 FixedInt, 5 FixedFloat, 6 FixedText.
            if(value instanceof Metric.TimeDifference) {
               valueBundle.putInt("_type", 1);
            } else if(value instanceof Metric.FixedDate) {
               valueBundle.putInt("_type", 2);
            } else if(value instanceof Metric.FixedTime) {
               valueBundle.putInt("_type", 3);
            } else if(value instanceof Metric.FixedInt) {
               valueBundle.putInt("_type", 4);
            } else if(value instanceof Metric.FixedFloat) {
               valueBundle.putInt("_type", 5);
            } else {
               // Any other MetricValue subclass stops the write with an AssertionError naming the
               // value.
               if(!(value instanceof Metric.FixedText)) {
                  StringBuilder message = new StringBuilder("Impossible MetricValue subclass: ");
                  message.append(value);
                  throw new AssertionError(message.toString());
               }

               valueBundle.putInt("_type", 6);
            }

            // The tag is written first; then each value writes its own fields, which readExtras
            // reads back under keys such as "value", "unit" and "format".
            value.writeTo(valueBundle);
            metricBundle.putBundle("value", valueBundle);
            metricBundle.putString("label", metric.label);
            metricBundle.putInt("semanticStyle", metric.semanticStyle);
            metricBundles.add(metricBundle);
         }

         extras.putParcelableArrayList("android.metrics", metricBundles);
         extras.putInt("android.metrics.criticalIndex", this.criticalIndex);
      }
   }

   @Override
   public final void apply(NotificationBuilder builder) {
      // An empty list raises an argument error, and the style is never set on the builder.
      if(this.metrics.isEmpty()) {
         ArgumentErrors.raise("A MetricStyle must have at least one Metric");
      } else {
         // Below API 37 apply does nothing here; the metrics reach the notification only through
         // writeExtras.
         if(Build.VERSION.SDK_INT >= 37) {
            builder.platformBuilder.setStyle(MetricStyleHelper.toNotificationStyle(this));
            return;
         }
      }

   }

   @Override
   public final void clearExtras(Bundle extras) {
      super.clearExtras(extras);
      extras.remove("android.metrics");
      extras.remove("android.metrics.criticalIndex");
   }

   @Override
   public final String getClassName() {
      return "androidx.core.app.NotificationCompat$MetricStyle";
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof MetricStyle) {
         MetricStyle style = (MetricStyle)other;
         // Lists are compared element by element with equals, so two styles with equal metrics in
         // the same order and the same index are equal.
         return this == style || Objects.equals(this.metrics, style.metrics) && this.criticalIndex == style.criticalIndex;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      ArrayList metricList = this.metrics;
      Integer critical = this.criticalIndex;
      return Objects.hash(new Object[]{metricList, critical});
   }

   @Override
   public final void readExtras(Bundle extras) {
      super.readExtras(extras);
      // The list is cleared first, so reading replaces any earlier metrics instead of appending to
      // them.
      this.metrics.clear();
      ArrayList metricBundles = BundleUtils.getParcelableArrayList(extras, "android.metrics", Bundle.class);
      // If the key is absent, the list stays empty while criticalIndex is still read below.
      if(metricBundles != null) {
         Iterator iterator = metricBundles.iterator();

         while(iterator.hasNext()) {
            Bundle metricBundle = (Bundle)iterator.next();
            // Null entries and entries whose value cannot be rebuilt are skipped, which moves
            // later metrics to lower positions than they had when written.
            if(metricBundle != null) {
               Bundle valueBundle = metricBundle.getBundle("value");
               Metric metric = null;
               Metric.MetricValue value;
               if(valueBundle != null) {
                  Object created;
                  // A tag that matches no case, such as 0 when "_type" is missing, gives a null
                  // value, and that metric is dropped.
                  switch(valueBundle.getInt("_type")) {
                  case 1:
                     created = Metric.TimeDifference.fromBundle(valueBundle);
                     value = (Metric.MetricValue)created;
                     break;
                  case 2:
                     LocalDate date;
                     // Dates are stored as epoch days: 0 reads back as 1970-01-01 and 1 as
                     // 1970-01-02. A missing key drops the metric.
                     if(valueBundle.containsKey("value")) {
                        date = LocalDate.ofEpochDay(valueBundle.getLong("value"));
                     } else {
                        date = null;
                     }

                     if(date != null) {
                        created = new Metric.FixedDate(date, valueBundle.getInt("format", 0));
                     } else {
                        created = null;
                     }

                     value = (Metric.MetricValue)created;
                     break;
                  case 3:
                     LocalTime time;
                     // Times are stored as seconds of the day, so 3600 reads back as 01:00.
                     if(valueBundle.containsKey("value")) {
                        time = LocalTime.ofSecondOfDay(valueBundle.getLong("value"));
                     } else {
                        time = null;
                     }

                     if(time != null) {
                        created = new Metric.FixedTime(time);
                     } else {
                        created = null;
                     }

                     value = (Metric.MetricValue)created;
                     break;
                  case 4:
                     created = new Metric.FixedInt(valueBundle.getInt("value"), valueBundle.getString("unit"));
                     value = (Metric.MetricValue)created;
                     break;
                  case 5:
                     // If the digit bounds are missing they default to 0 and 2, so a bare float
                     // reads back with at most two fraction digits.
                     created = new Metric.FixedFloat(valueBundle.getFloat("value"), valueBundle.getString("unit"), valueBundle.getInt("minDigits", 0), valueBundle.getInt("maxDigits", 2));
                     value = (Metric.MetricValue)created;
                     break;
                  case 6:
                     created = new Metric.FixedText(valueBundle.getString("value", ""), valueBundle.getString("unit"));
                     value = (Metric.MetricValue)created;
                     break;
                  default:
                     value = null;
                  }
               } else {
                  value = null;
               }

               if(value != null) {
                  String label = metricBundle.getString("label");
                  // semanticStyle defaults to 0 when absent; a missing label reads as null.
                  int semanticStyle = metricBundle.getInt("semanticStyle", 0);
                  metric = new Metric(value, label, semanticStyle);
               }

               if(metric != null) {
                  this.metrics.add(metric);
               }
            }
         }
      }

      // Defaults to 0 when the key is absent, even if no metrics were read.
      this.criticalIndex = extras.getInt("android.metrics.criticalIndex", 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MetricStyle{mMetrics=");
      builder.append(this.metrics);
      builder.append(", mCriticalMetric=");
      builder.append(this.criticalIndex);
      builder.append("}");
      return builder.toString();
   }

   /**
    * Holds the code that builds the platform Notification types; apply calls it only on API 37 and
    * up.
    */
   public static final class MetricStyleHelper {
      private MetricStyleHelper() {
      }

      public static Notification.Style toNotificationStyle(MetricStyle style) {
         return buildStyle(style);
      }

      private static Notification.Metric toMetric(Metric metric) {
         return new Notification.Metric(toMetricValue(metric.value), metric.label, metric.semanticStyle);
      }

      /**
       * Maps each value type to the matching platform type. A TimeDifference is checked for its
       * sources in this order: instant, then millis, then duration. The first one that is not null
       * is used, and isTimer chooses the timer or the stopwatch form. If none is set,
       * StateErrors.raise is called.
       */
      private static Notification.Metric.MetricValue toMetricValue(Metric.MetricValue value) {
         if(value instanceof Metric.TimeDifference) {
            Metric.TimeDifference difference = (Metric.TimeDifference)value;
            boolean isTimer = difference.isTimer;
            int format = difference.format;
            Instant instant = difference.instant;
            if(instant != null) {
               if(isTimer) {
                  return (Notification.Metric.MetricValue)(Object)TimeDifferenceFactory.timerFromInstant(instant, format);
               }
               return (Notification.Metric.MetricValue)(Object)TimeDifferenceFactory.stopwatchFromInstant(instant, format);
            }
            Long millis = difference.millis;
            if(millis != null) {
               if(isTimer) {
                  return Notification.Metric.TimeDifference.forTimer(millis.longValue(), format);
               }
               return Notification.Metric.TimeDifference.forStopwatch(millis.longValue(), format);
            }
            Duration duration = difference.duration;
            if(duration != null) {
               if(isTimer) {
                  return (Notification.Metric.MetricValue)(Object)TimeDifferenceFactory.timerFromDuration(duration, format);
               }
               return (Notification.Metric.MetricValue)(Object)TimeDifferenceFactory.stopwatchFromDuration(duration, format);
            }
            StateErrors.raise(difference, "Unexpected TimeDifference: ");
            return null;
         }
         if(value instanceof Metric.FixedDate) {
            Metric.FixedDate fixedDate = (Metric.FixedDate)value;
            LocalDate date = fixedDate.date;
            int format = fixedDate.format;
            // The value uses the desugared j$ LocalDate, but the platform constructor needs
            // java.time.LocalDate, so it is converted first.
            java.time.LocalDate platformDate = TimeConversions.convert(date);
            return new Notification.Metric.FixedDate(platformDate, format);
         }
         if(value instanceof Metric.FixedFloat) {
            Metric.FixedFloat fixedFloat = (Metric.FixedFloat)value;
            float number = fixedFloat.value;
            String unit = fixedFloat.unit;
            int minDigits = fixedFloat.minDigits;
            int maxDigits = fixedFloat.maxDigits;
            return new Notification.Metric.FixedFloat(number, unit, minDigits, maxDigits);
         }
         if(value instanceof Metric.FixedInt) {
            Metric.FixedInt fixedInt = (Metric.FixedInt)value;
            int number = fixedInt.value;
            String unit = fixedInt.unit;
            return new Notification.Metric.FixedInt(number, unit);
         }
         if(value instanceof Metric.FixedText) {
            Metric.FixedText fixedText = (Metric.FixedText)value;
            String text = fixedText.value;
            String unit = fixedText.unit;
            return new Notification.Metric.FixedText(text, unit);
         }
         if(value instanceof Metric.FixedTime) {
            java.time.LocalTime platformTime = TimeConversions.convert(((Metric.FixedTime)value).time);
            return new Notification.Metric.FixedTime(platformTime);
         }
         StateErrors.raise(value, "Unexpected MetricValue: ");
         return null;
      }

      /**
       * Adds the metrics in list order, then resolves the critical index to a metric and back to a
       * position with indexOf. If index 2 holds a metric equal to the one at index 0, the platform
       * receives 0. An out-of-range index such as 5 in a list of 3 yields a null metric, and
       * indexOf returns -1.
       */
      private static Notification.Style buildStyle(MetricStyle style) {
         Notification.MetricStyle platformStyle = new Notification.MetricStyle();
         ArrayList metrics = style.metrics;
         Iterator iterator = DesugarCollections.unmodifiableList(metrics).iterator();

         while(iterator.hasNext()) {
            platformStyle.addMetric(toMetric((Metric)iterator.next()));
         }

         List metricList = DesugarCollections.unmodifiableList(metrics);
         int critical = style.criticalIndex;
         Metric criticalMetric;
         if(critical >= 0 && critical < metrics.size()) {
            criticalMetric = (Metric)metrics.get(style.criticalIndex);
         } else {
            criticalMetric = null;
         }

         platformStyle.setCriticalMetric(metricList.indexOf(criticalMetric));
         return platformStyle;
      }
   }
}
