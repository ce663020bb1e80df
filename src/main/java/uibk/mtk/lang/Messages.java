package uibk.mtk.lang;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Liefert die Texte der Message-Bundles. Ein fehlender Schluessel oder ein
 * fehlendes Bundle ergibt die sichtbare Markierung <code>!key!</code>.
 */
public final class Messages {

	private Messages() {
	}

	/**
	 * @param bundle Name des ResourceBundles, z.B. "uibk.mtk.math.parsing.messages"
	 * @param key Schluessel des Textes
	 * @return der Text, oder <code>!key!</code> wenn er fehlt
	 */
	public static String getString(String bundle, String key) {
		try {
			// The bundle is looked up on every call, using the default locale.
			return ResourceBundle.getBundle(bundle).getString(key);
		} catch (MissingResourceException e) {
			// A missing bundle and a missing key both throw MissingResourceException, so both end
			// up here as the marker.
			return '!' + key + '!';
		}
	}
}
