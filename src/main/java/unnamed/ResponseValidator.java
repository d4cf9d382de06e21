/*
 * Checks ad responses against a configured version and an expiry time, logging a distinct event
 * code for each reason a response fails.
 */
package unnamed;

public final class ResponseValidator implements Validator {
   public final long maxAgeMillis;
   public final EventLogger eventLogger;
   public final ConfigProvider configProvider;

   /**
    * The clock argument is not stored; isStale reads the system clock instead.
    */
   public ResponseValidator(ConfigProvider configProvider, EventLogger eventLogger, Clock clock, long maxAgeMillis) {
      this.configProvider = configProvider;
      this.eventLogger = eventLogger;
      this.maxAgeMillis = maxAgeMillis;
   }

   @Override
   public final boolean isStale(AdResponse response) {
      EventLogger logger = this.eventLogger;
      boolean stale = false;
      boolean isEmpty = response == null || response.equals(AdResponse.empty());

      // Checks run in order and only the first failing one logs. For example, with expiry 100 s,
      // now 40000 ms and max age 60000, 100000 - 40000 = 60000 ≤ 60000, so the response is stale.
      if (isEmpty) {
         logger.log(15104);
         stale = true;
      } else if (response.getVersion() != this.configProvider.get()) {
         logger.log(15105);
         stale = true;
      } else if (response.getExpiry().getSeconds() * 1000L - System.currentTimeMillis() <= this.maxAgeMillis) {
         stale = true;
         logger.log(15106);
      }

      return stale;
   }

   @Override
   public final boolean isValid(AdResponse response) {
      EventLogger logger = this.eventLogger;
      // Unlike isStale, this check ignores expiry.
      if (response != null && !response.equals(AdResponse.empty())) {
         if (response.getVersion() != this.configProvider.get()) {
            logger.log(15103);
            return false;
         } else {
            return true;
         }
      } else {
         logger.log(15102);
         return false;
      }
   }
}
