package app.core2;

/**
 * Empty implementation of app listener
 */
public class EmptyAppListener implements Widget.WidgetListener {
}
