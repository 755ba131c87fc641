/*
 * Interface for containers that expose counts of additional slots, a sorting type and direction,
 * and calls that request sorting, size updates or client updates.
 */
package miko.nova.mikoend.api.iface;

import miko.nova.mikoend.api.utils.math.SortingType;

public interface ISortContainer {

    int getDifferenceInAdditionalSlots();

    int getAdditionalSlots();

    void setAdditionalSlots(int additionalSlots);

    void needToUpdateInfinitorySize();

    void needToSort();

    void needToUpdateClient();

    SortingType getSortingType();

    void setSortingType(SortingType sortingType);

    boolean getSortingAscending();

    void setSortAscending(boolean ascending);

    void updateInfinitorySize();

    void syncInfinitoryValues();
}
