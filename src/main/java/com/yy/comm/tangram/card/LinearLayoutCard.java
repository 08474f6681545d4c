package com.yy.comm.tangram.card;

/**
 * A card whose cells stand one under another. Its id is "LinearLayoutCard".
 */
public class LinearLayoutCard<T> implements ICard {
    @Override
    public String getId() {
        return "LinearLayoutCard";
    }
}
