package app.comment.dialog;

public class CommentLayout {

    public Slot first = new Slot();
    public Slot second = new Slot();
    public Margins padding = new Margins();

    public static class Margins {
        /**
         * Four entries, 15 in the second and fourth positions and 0 elsewhere.
         */
        public int[] values = new int[]{0, 15, 0, 15};
    }

    public class Slot {

    }
}
