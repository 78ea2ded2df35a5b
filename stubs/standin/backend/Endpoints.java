package standin.backend;

/** The stand-in's answers, one handler for each endpoint that a job of the app calls. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend b) {
    }
}
