/*
 * Delivers the complaint's free text along with the list of options the user chose.
 */
package com.syravo.xg.interfaces;

import java.util.List;

public interface ComplainListener {
    void complainListener(String content, List<String> chooses);
}
