/*
 * Three separate no-argument void callbacks, all of which an implementer must provide.
 */
package com.health.gw.healthhandbook.appinterface;

public interface UpdateMainPageIcon {
    void UpdatePregnancyPage();

    void UpdateMothehoodPage();

    void UpdateChildenPage();
}
