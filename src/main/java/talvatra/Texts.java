package talvatra;

final class Texts {
    private Texts() {
    }

    // The label of a command that opens a dialog first.
    static String label(String text) {
        return text + "...";
    }

    static String moveUp() {
        return "Move Up";
    }

    static String moveDown() {
        return "Move Down";
    }

    static String remove() {
        return "Remove";
    }
}
