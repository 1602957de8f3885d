/*
 * Converts a price string from whichever currency its symbol prefix names into the chosen
 * currency, using fixed rates in U.S. dollars per unit.
 */
package app.data;

import android.annotation.SuppressLint;

public enum Currency {
	USD("U.S. dollar", "$", 1), EUR("Euro", "\u20ac", 1.3647), GBP(
			"British pound", "UK\u00a3", 1.5138), YEN("Japanese yen", "\u00a5",
			0.011084);

	public String symbol;
	public double rate;
	
	private Currency(String name, String symbol, double rate) {
		this.symbol = symbol;
		this.rate = rate;
	}

	@SuppressLint("DefaultLocale")
	public static String convertPrice(String price, Currency currency) {
		// A missing or empty price is shown as FREE.
		if (price == null || price.length() == 0) {
			return "FREE";
		}

		if (currency == null) {
			return price;
		}

		// Stays 0 when the price has no known currency symbol.
		double value = 0;

		for (Currency c : Currency.values()) {
			if (price.startsWith(c.symbol)) {
				// For example, "€10.00" into USD gives 1.3647 × 10 / 1 = 13.647, formatted as
				// $13.65; yen prices get no decimals.
				String raw = price.substring(c.symbol.length())
						.replaceAll(",", "");
				value = c.rate * Float.parseFloat(raw);
				value /= currency.rate;
				break;
			}
		}
		
		return currency == YEN ? String.format("%s%.0f", currency.symbol, value) : String.format("%s%.2f", currency.symbol, value);
	}
}
