/*
 * Navigation destinations: nine final subclasses of the abstract Route. Each keeps its only
 * instance in INSTANCE because its constructor is private, so routes can be compared by identity.
 */
package unnamed;

public abstract class Route extends rh5 {

    /**
     * Passes a null marker to rh5; subclasses reach it only through the public constructor below.
     */
    private Route() {
        super(null);
    }

    /**
     * Each subclass's super(null) lands here. The marker is ignored and the call goes to the
     * private constructor, so every route reaches rh5 with null.
     */
    public Route(e51 defaultMarker) {
        this();
    }

    public static final class Splash extends Route {
        public static final Splash INSTANCE = new Splash();

        private Splash() {
            super(null);
        }
    }

    public static final class Home extends Route {
        public static final Home INSTANCE = new Home();

        private Home() {
            super(null);
        }
    }

    public static final class Editor extends Route {
        public static final Editor INSTANCE = new Editor();

        private Editor() {
            super(null);
        }
    }

    public static final class Player extends Route {
        public static final Player INSTANCE = new Player();

        private Player() {
            super(null);
        }
    }

    public static final class Library extends Route {
        public static final Library INSTANCE = new Library();

        private Library() {
            super(null);
        }
    }

    public static final class Settings extends Route {
        public static final Settings INSTANCE = new Settings();

        private Settings() {
            super(null);
        }
    }

    public static final class Export extends Route {
        public static final Export INSTANCE = new Export();

        private Export() {
            super(null);
        }
    }

    public static final class Profile extends Route {
        public static final Profile INSTANCE = new Profile();

        private Profile() {
            super(null);
        }
    }

    public static final class About extends Route {
        public static final About INSTANCE = new About();

        private About() {
            super(null);
        }
    }
}
