/*
 * Holds a card's id and type for ICard; the single-string constructor reuses the id as the type.
 */
package com.yy.comm.tangram.card;

public class SampleCard implements ICard {

    public String id;
    public String type;
    public int itemLayoutResId;

    public SampleCard(String id) {
        this.id = id;
        this.type = id;
    }

    public SampleCard(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public SampleCard(int itemLayoutResId) {
        id = SampleCard.getCardId(itemLayoutResId);
        type = "SampleItemView";
        this.itemLayoutResId = itemLayoutResId;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Builds the id from the layout resource, e.g. 5 gives "SampleItemView#5", so cards with equal
     * layouts share an id.
     */
    public static String getCardId(int itemLayoutResId) {
        return "SampleItemView#" + itemLayoutResId;
    }
}
