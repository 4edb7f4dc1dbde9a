/*
 * Orders contacts by full display name ignoring case (mode 0) or, in any other mode, by first
 * character only. In that mode, names starting with a letter come before all others.
 */
package contacts;

import java.util.Comparator;

public final class ContactComparator implements Comparator {
	public final int sortMode;
	
	public ContactComparator(int sortMode) {
		this.sortMode = sortMode;
	}
	
	public final int compareContacts(Contact first, Contact second) {
		
		switch (sortMode) {
	        case 0:
	            // 이름 기준 오름차순
	            return first.displayName.compareToIgnoreCase(second.displayName);
	        case 1:
	        default:
	            // An empty name maps to Character.MAX_VALUE, which is not a letter, so it sorts
	            // with the non-letter names.
	            char firstChar = first.displayName.isEmpty() ? Character.MAX_VALUE : first.displayName.toUpperCase().charAt(0);
	            char secondChar = second.displayName.isEmpty() ? Character.MAX_VALUE : second.displayName.toUpperCase().charAt(0);
	
	            if (Character.isLetter(firstChar) && Character.isLetter(secondChar)) {
	                // "bob" against "Alice" gives 'B' - 'A' = 1, so "Alice" comes first; names
	                // sharing a first letter compare as equal.
	                return Character.toUpperCase(firstChar) - Character.toUpperCase(secondChar);
	            } else if (Character.isLetter(firstChar)) {
	                return -1;
	            } else if (Character.isLetter(secondChar)) {
	                return 1;
	            } else {
	                return 0;
	            }
	    }
	}
	
	@Override
	public final int compare(Object first, Object second) {
		
		// Both branches delegate to compareContacts, which does the switch on sortMode itself.
		switch (sortMode) {
	        case 0:  
	            return compareContacts((Contact) first, (Contact) second);
	        case 1:
	        default:
	            return compareContacts((Contact) first, (Contact) second);
	    }
	
	}
}
