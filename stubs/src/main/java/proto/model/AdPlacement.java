// Stand-in for the ad network SDK's ad placements (missing with the SDK).
package proto.model;

public enum AdPlacement {
  ADLIST_LISTVIEW
}
