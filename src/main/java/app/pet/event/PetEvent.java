/*
 * Event about one pet, carrying its id, an int type code and an optional payload.
 */
package app.pet.event;

import app.util.BaseEvent;

public class PetEvent extends BaseEvent {
    public long petId;
    public int type;
    /**
     * This stays null when the event is built with the two-argument constructor or createWithType.
     */
    public Object payload;

    public PetEvent(long petId, int type) {
        this.petId = petId;
        this.type = type;
    }

    public PetEvent(long petId, int type, Object payload) {
        this.petId = petId;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Leaves petId and type at 0 and payload null; the public fields can be assigned afterwards.
     */
    public PetEvent() {}

    public static PetEvent create() {
        return new PetEvent();
    }

    public static PetEvent createWithType(long petId, int type) {
        return new PetEvent(petId, type);
    }

    public static PetEvent createWithPayload(long petId, int type, Object payload) {
        return new PetEvent(petId, type, payload);
    }
}
