// Library internals (Material Components: Snackbar action click, default case) cut UNCHANGED from DialogClickListener.java; this file is left out of the build.
// ----- cut from DialogClickListener.java, lines 115-121 -----
            default:
                /**
                 * first holds the Snackbar and second its action listener, both cast without
                 * checks.
                 */
                BaseTransientBottomBar bar = (Snackbar) this.first;
                View.OnClickListener listener = (View.OnClickListener) this.second;
                int[] styleAttrs = Snackbar.D;
                /**
                 * The action listener gets the clicked view before b(1) is called on the bar.
                 */
                listener.onClick(view);
                bar.b(1);
                return;
