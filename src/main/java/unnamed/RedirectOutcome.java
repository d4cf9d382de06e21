/*
 * Enum of four outcome constants, with None at ordinal zero.
 */
package unnamed;

public enum RedirectOutcome {
	
	None,		
	
	
	Cancelled,
	
	
	Redirected,
	
	
	RedirectCancelled;
}
