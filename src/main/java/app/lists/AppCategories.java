/*
 * Holds the fixed app and game category names used by the category picker and turns a name into a
 * lowercase slug. The static initializer fills both lists once, in the order the picker shows
 * them.
 */
package app.lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Category names for apps and games.
 */
public final class AppCategories {
  /**
   * Public, mutable lists; their order is the order of the rows in the category dialog, and each
   * name is also the value stored as the chosen category.
   */
  public static final List<String> appCategories = new ArrayList<String>();
  public static final List<String> gameCategories = new ArrayList<String>();

  static {
    appCategories.add("Art & Design");
    appCategories.add("Auto & Vehicles");
    appCategories.add("Beauty");
    appCategories.add("Books & Reference");
    appCategories.add("Business");
    appCategories.add("Comics");
    appCategories.add("Communication");
    appCategories.add("Dating");
    appCategories.add("Education");
    appCategories.add("Entertainment");
    appCategories.add("Events");
    appCategories.add("Finance");
    appCategories.add("Food & Drink");
    appCategories.add("Health & Fitness");
    appCategories.add("House & Home");
    appCategories.add("Lifestyle");
    appCategories.add("Libraries & Demo");
    appCategories.add("Maps & Navigation");
    appCategories.add("Medical");
    appCategories.add("Music & Audio");
    appCategories.add("News & Magazines");
    appCategories.add("Parenting");
    appCategories.add("Personalization");
    appCategories.add("Photography");
    appCategories.add("Productivity");
    appCategories.add("Shopping");
    appCategories.add("Social");
    appCategories.add("Sports");
    appCategories.add("Tools");
    appCategories.add("Travel & Local");
    appCategories.add("Video Players & Editors");
    appCategories.add("Weather");

    gameCategories.add("Action");
    gameCategories.add("Adventure");
    gameCategories.add("Arcade");
    gameCategories.add("Board games");
    gameCategories.add("Card games");
    gameCategories.add("Casino");
    gameCategories.add("Casual");
    gameCategories.add("Educational");
    gameCategories.add("Music games");
    gameCategories.add("Puzzle");
    gameCategories.add("Racing");
    gameCategories.add("Role Playing");
    gameCategories.add("Simulation");
    gameCategories.add("Sports Games");
    gameCategories.add("Strategy");
    gameCategories.add("Trivia");
    gameCategories.add("Word Games");
  }

  /**
   * Lowercases the name, spells "&" as "and" and turns each space into a hyphen: "Food & Drink"
   * becomes "food & drink", then "food and drink", then "food-and-drink". Lowercasing uses the
   * default locale, and a null category throws NullPointerException.
   */
  public static String toSlug(String category) {
    return category.toLowerCase().replace("&", "and").replace(" ", "-");
  }
}
