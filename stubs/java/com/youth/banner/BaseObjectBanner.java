/* Stand-in for the youth banner 1.4 fork (com.youth.banner), which no registry serves: only the members this app and its banner helpers call. */
package com.youth.banner;

import java.io.Serializable;

/** Common type of the items that the app hands to a banner. */
public class BaseObjectBanner implements Serializable {
}
