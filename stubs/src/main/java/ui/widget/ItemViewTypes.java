// Stand-in for the ad network SDK's name of its ad list adapter (missing with the SDK): the same
// interface as api.AdDialog.
package ui.widget;

public interface ItemViewTypes extends api.AdDialog {
}
