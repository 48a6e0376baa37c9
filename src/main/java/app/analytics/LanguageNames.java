/*
 * Holds a fixed table that pairs language codes with each language's name written in that
 * language, English first and the rest in code order.
 */
package app.analytics;

public abstract class LanguageNames {

	/**
	 * Each row has two elements: index 0 is the code and index 1 the display name. Indonesian uses
	 * the code "in" rather than "id", and Hawaiian uses the three-letter "haw".
	 */
	public static final String[][] LANGUAGES = {
			{"en", "English"},
			{"ar", "العربية"},
			{"az", "Azərbaycan"},
			{"be", "Беларуская"},
			{"bg", "Български"},
			{"cs", "Čeština"},
			{"da", "Dansk"},
			{"de", "Deutsch"},
			{"el", "Ελληνικά"},
			{"es", "Español"},
			{"et", "Eesti"},
			{"fa", "فارسی"},
			{"fi", "Suomi"},
			{"fr", "Français"},
			{"haw", "ʻŌlelo Hawaiʻi"},
			{"hi", "हिन्दी"},
			{"hu", "Magyar"},
			{"hy", "Հայերեն"},
			{"in", "Indonesia"},
			{"it", "Italiano"},
			{"ja", "日本語"},
			{"ka", "\u1ca5ართული"},
			{"kk", "Қазақ тілі"},
			{"ko", "한국어"},
			{"lt", "Lietuvių"},
			{"lv", "Latviešu"},
			{"ml", "മലയാളം"},
			{"mn", "Монгол"},
			{"ms", "Melayu"},
			{"ne", "नेपाली"},
			{"nl", "Nederlands"},
			{"no", "Norsk"},
			{"pl", "Polski"},
			{"pt", "Português"},
			{"ro", "Română"},
			{"ru", "Русский"},
			{"sk", "Slovenčina"},
			{"sl", "Slovenščina"},
			{"so", "Soomaali"},
			{"sr", "Српски"},
			{"sv", "Svenska"},
			{"tr", "Türkçe"},
			{"uk", "Українська"},
			{"uz", "O‘zbek"},
			{"vi", "Tiếng Việt"},
			{"zh", "中文"}
	};

}
