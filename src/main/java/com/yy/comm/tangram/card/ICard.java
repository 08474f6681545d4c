package com.yy.comm.tangram.card;

/**
 * A card of a Page, known by its id.
 */
public interface ICard {
    String getId();
}
