/*
 * Builds a dependency graph of per-axis layout runs for a container and uses it to measure the
 * container's children. buildGraph gathers runs for the root, each child, guides, helpers and
 * chains into mEntries, then resets and applies them. It then floods outward from the container's
 * own horizontal and vertical runs into connected clusters kept in mChains, which
 * computeMaxDistance reads to find the largest extent along one axis. measureWidgets and
 * applyAspectRatios size children through applyWidgetFrame, which sends every measurement through
 * mLayoutHelper using the one shared mResultHolder. A widget's measured flag decides whether
 * applyAspectRatios still visits it.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ConstraintSolver {
  /**
   * Connected clusters of runs, rebuilt by buildGraph; while it is empty, computeMaxDistance
   * returns 0.
   */
  public final ArrayList<RunCluster> mChains = new ArrayList<>();
  /**
   * Every run in the graph after buildGraph, beginning with the root's two runs; rebuilt from
   * scratch on each call.
   */
  public final ArrayList<AxisRun> mEntries = new ArrayList<>();
  /**
   * Must be set before any measuring method runs: applyWidgetFrame casts it to ConstraintLayout.b
   * and calls it, so null or another type fails there.
   */
  public WidgetMeasurer mLayoutHelper = null;
  public final WidgetContainer rootLayout;
  public final WidgetContainer containerLayout;
  /**
   * One params object reused for every measurement, so applyWidgetFrame reads the measured values
   * back before the next call overwrites them.
   */
  public final MeasurePass.Params mResultHolder = new MeasurePass.Params();

  public boolean mNeedsUpdate = true;
  public boolean mOptimize = true;

  /**
   * Both layout references point at the same container, so the root runs that buildGraph skips are
   * the same runs collectDependents floods from.
   */
  public ConstraintSolver(WidgetContainer root) {
    new ArrayList<>();
    this.containerLayout = root;
    this.rootLayout = root;
  }

  /**
   * Flood-fills a cluster by recursion. It puts the run owning the node into parentGroup, and when
   * parentGroup is null it first creates and registers a new cluster seeded with that run and
   * extendDirection. It then recurses over every node linked to the run's start and end and, on
   * the vertical axis, its baseline. Every recursive call passes the same cluster, so
   * extendDirection matters only in the first call.
   */
  public final void addToGroup(
      RunNode anchor,
      int orientation,
      int extendDirection,
      ArrayList<RunCluster> groups,
      RunCluster parentGroup) {
    RunCluster chain;
    AxisRun widget = anchor.run;
    // A run that is already grouped stops the walk; this ends recursion on cycles and keeps each
    // run in one cluster.
    if (widget.group != null) {
      return;
    }
    WidgetContainer root = this.containerLayout;
    // The root's own runs are never grouped, so parts connected only through the container stay in
    // separate clusters.
    if (widget == root.horizontalRun || widget == root.verticalRun) {
      return;
    }
    if (parentGroup == null) {
      parentGroup = new RunCluster(widget, extendDirection);
      groups.add(parentGroup);
    }
    chain = parentGroup;
    widget.group = chain;
    chain.runs.add(widget);
    // Dependents may hold entries that are not RunNode instances, and these are skipped; targets
    // below are cast without a check, so they must all be RunNode instances.
    for (Object uc1 : widget.start.dependents) {
      if (uc1 instanceof RunNode) {
        addToGroup(((RunNode) uc1), orientation, 0, groups, chain);
      }
    }
    for (Object uc13 : widget.end.dependents) {
      if (uc13 instanceof RunNode) {
        addToGroup(((RunNode) uc13), orientation, 1, groups, chain);
      }
    }
    if (orientation == 1 && (widget instanceof VerticalAxisRun)) {
      for (Object dependency :
          ((VerticalAxisRun) widget).baseline.dependents) {
        if (dependency instanceof RunNode) {
          addToGroup(((RunNode) dependency), orientation, 2, groups, chain);
        }
      }
    }
    for (Object uc12 : widget.start.targets) {
      addToGroup(((RunNode) uc12), orientation, 0, groups, chain);
    }
    for (Object uc14 : widget.end.targets) {
      addToGroup(((RunNode) uc14), orientation, 1, groups, chain);
    }
    if (orientation == 1 && (widget instanceof VerticalAxisRun)) {
      for (Object dependency2 :
          ((VerticalAxisRun) widget).baseline.targets) {
        addToGroup(((RunNode) dependency2), orientation, 2, groups, chain);
      }
    }
  }

  /**
   * Measures every child of the container whose size can be settled directly from its
   * size behaviors, resolving the run dimensions of the ones that get fixed.
   */
  public final void measureWidgets(WidgetContainer container) {
    for (Object child : container.children) {
      LayoutWidget widget = (LayoutWidget) child;
      LayoutWidget.SizeBehavior horizontalBehavior = widget.sizeBehaviors[0];
      LayoutWidget.SizeBehavior verticalBehavior = widget.sizeBehaviors[1];
      // 8 marks a gone widget
      if (widget.visibility == 8) {
        widget.measured = true;
        continue;
      }
      float widthPercent = widget.widthPercent;
      // A percentage below 1.0 on a match-constraint width switches it to match default 2, the
      // percent case sized further down.
      if (widthPercent < 1.0f && horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
        widget.horizontalMatchDefault = 2;
      }
      float heightPercent = widget.heightPercent;
      if (heightPercent < 1.0f && verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
        widget.verticalMatchDefault = 2;
      }
      // With an aspect ratio, a match-constraint side facing a wrap or fixed side gets default 3,
      // so its size is derived from the other side. When both sides match constraints, only a
      // default still at 0 changes, so a percent default set above is kept.
      if (widget.dimensionRatio > 0.0f) {
        if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
            && (verticalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT
                || verticalBehavior == LayoutWidget.SizeBehavior.FIXED)) {
          widget.horizontalMatchDefault = 3;
        } else if (verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
            && (horizontalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT
                || horizontalBehavior == LayoutWidget.SizeBehavior.FIXED)) {
          widget.verticalMatchDefault = 3;
        } else if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
            && verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
          if (widget.horizontalMatchDefault == 0) {
            widget.horizontalMatchDefault = 3;
          }
          if (widget.verticalMatchDefault == 0) {
            widget.verticalMatchDefault = 3;
          }
        }
      }
      // A wrap-style match constraint (default 1) missing a target on either side of its axis is
      // measured as wrap content instead.
      if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
          && widget.horizontalMatchDefault == 1
          && (widget.leftAnchor.target == null || widget.rightAnchor.target == null)) {
        horizontalBehavior = LayoutWidget.SizeBehavior.WRAP_CONTENT;
      }
      if (verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
          && widget.verticalMatchDefault == 1
          && (widget.topAnchor.target == null || widget.bottomAnchor.target == null)) {
        verticalBehavior = LayoutWidget.SizeBehavior.WRAP_CONTENT;
      }
      // The runs get the adjusted behaviors and defaults, while the widget's own sizeBehaviors
      // array keeps the declared ones.
      widget.horizontalRun.behavior = horizontalBehavior;
      int horizontalDefault = widget.horizontalMatchDefault;
      widget.horizontalRun.matchDefault = horizontalDefault;
      widget.verticalRun.behavior = verticalBehavior;
      int verticalDefault = widget.verticalMatchDefault;
      widget.verticalRun.matchDefault = verticalDefault;
      // When neither axis depends on constraints, the widget is measured once here and both run
      // dimensions are resolved at once.
      if ((horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT
              || horizontalBehavior == LayoutWidget.SizeBehavior.FIXED
              || horizontalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT)
          && (verticalBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT
              || verticalBehavior == LayoutWidget.SizeBehavior.FIXED
              || verticalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT)) {
        int width = widget.getWidth();
        if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
          // Match-parent becomes a fixed size equal to the container's minus both margins, e.g.
          // width 400 with margins 16 and 16 gives 368.
          width = container.getWidth() - widget.leftAnchor.margin - widget.rightAnchor.margin;
          horizontalBehavior = LayoutWidget.SizeBehavior.FIXED;
        }
        int height = widget.getHeight();
        if (verticalBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
          height = container.getHeight() - widget.topAnchor.margin - widget.bottomAnchor.margin;
          verticalBehavior = LayoutWidget.SizeBehavior.FIXED;
        }
        applyWidgetFrame(widget, horizontalBehavior, width, verticalBehavior, height);
        widget.horizontalRun.dimension.resolve(widget.getWidth());
        widget.verticalRun.dimension.resolve(widget.getHeight());
        widget.measured = true;
        continue;
      }
      if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
          && (verticalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT
              || verticalBehavior == LayoutWidget.SizeBehavior.FIXED)) {
        // Ratio case: a wrap-content height is measured first so getHeight is current, then width
        // = height * ratio rounded, e.g. height 200 and ratio 1.5 give (int)(300 + 0.5) = 300.
        if (horizontalDefault == 3) {
          if (verticalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT) {
            applyWidgetFrame(
                widget,
                LayoutWidget.SizeBehavior.WRAP_CONTENT,
                0,
                LayoutWidget.SizeBehavior.WRAP_CONTENT,
                0);
          }
          int height = widget.getHeight();
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.FIXED,
              (int) (height * widget.dimensionRatio + 0.5f),
              LayoutWidget.SizeBehavior.FIXED,
              height);
          widget.horizontalRun.dimension.resolve(widget.getWidth());
          widget.verticalRun.dimension.resolve(widget.getHeight());
          widget.measured = true;
          continue;
        }
        // Only a wrap size is recorded; the widget stays unmeasured so a later pass can settle its
        // width.
        if (horizontalDefault == 1) {
          applyWidgetFrame(widget, LayoutWidget.SizeBehavior.WRAP_CONTENT, 0, verticalBehavior, 0);
          widget.horizontalRun.dimension.wrapValue = widget.getWidth();
          continue;
        }
        if (horizontalDefault == 2) {
          // A percent width is settled only against a fixed or match-parent parent, e.g. 0.25 of
          // 400 gives 100; with any other parent the widget is left unmeasured.
          LayoutWidget.SizeBehavior parentBehavior = container.sizeBehaviors[0];
          if (parentBehavior == LayoutWidget.SizeBehavior.FIXED
              || parentBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
            applyWidgetFrame(
                widget,
                LayoutWidget.SizeBehavior.FIXED,
                (int) (widthPercent * container.getWidth() + 0.5f),
                verticalBehavior,
                widget.getHeight());
            widget.horizontalRun.dimension.resolve(widget.getWidth());
            widget.verticalRun.dimension.resolve(widget.getHeight());
            widget.measured = true;
            continue;
          }
        } else if (widget.anchorArray[0].target == null || widget.anchorArray[1].target == null) {
          // Any other default with no target on one of the two checked anchors is measured as wrap
          // content and resolved.
          applyWidgetFrame(widget, LayoutWidget.SizeBehavior.WRAP_CONTENT, 0, verticalBehavior, 0);
          widget.horizontalRun.dimension.resolve(widget.getWidth());
          widget.verticalRun.dimension.resolve(widget.getHeight());
          widget.measured = true;
          continue;
        }
      }
      if (verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
          && (horizontalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT
              || horizontalBehavior == LayoutWidget.SizeBehavior.FIXED)) {
        // Mirror of the ratio case for height; a dimensionRatioSide of -1 inverts the ratio, e.g.
        // width 300 with ratio 2 gives height (int)(300 * 0.5 + 0.5) = 150 rather than 600.
        if (verticalDefault == 3) {
          if (horizontalBehavior == LayoutWidget.SizeBehavior.WRAP_CONTENT) {
            applyWidgetFrame(
                widget,
                LayoutWidget.SizeBehavior.WRAP_CONTENT,
                0,
                LayoutWidget.SizeBehavior.WRAP_CONTENT,
                0);
          }
          int width = widget.getWidth();
          float ratio = widget.dimensionRatio;
          if (widget.dimensionRatioSide == -1) {
            ratio = 1.0f / ratio;
          }
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.FIXED,
              width,
              LayoutWidget.SizeBehavior.FIXED,
              (int) (width * ratio + 0.5f));
          widget.horizontalRun.dimension.resolve(widget.getWidth());
          widget.verticalRun.dimension.resolve(widget.getHeight());
          widget.measured = true;
          continue;
        }
        // As on the horizontal axis, only the wrap height is recorded and the widget stays
        // unmeasured.
        if (verticalDefault == 1) {
          applyWidgetFrame(widget, horizontalBehavior, 0, LayoutWidget.SizeBehavior.WRAP_CONTENT, 0);
          widget.verticalRun.dimension.wrapValue = widget.getHeight();
          continue;
        }
        if (verticalDefault == 2) {
          LayoutWidget.SizeBehavior parentBehavior = container.sizeBehaviors[1];
          if (parentBehavior == LayoutWidget.SizeBehavior.FIXED
              || parentBehavior == LayoutWidget.SizeBehavior.MATCH_PARENT) {
            applyWidgetFrame(
                widget,
                horizontalBehavior,
                widget.getWidth(),
                LayoutWidget.SizeBehavior.FIXED,
                (int) (heightPercent * container.getHeight() + 0.5f));
            widget.horizontalRun.dimension.resolve(widget.getWidth());
            widget.verticalRun.dimension.resolve(widget.getHeight());
            widget.measured = true;
            continue;
          }
        } else if (widget.anchorArray[2].target == null || widget.anchorArray[3].target == null) {
          applyWidgetFrame(widget, LayoutWidget.SizeBehavior.WRAP_CONTENT, 0, verticalBehavior, 0);
          widget.horizontalRun.dimension.resolve(widget.getWidth());
          widget.verticalRun.dimension.resolve(widget.getHeight());
          widget.measured = true;
          continue;
        }
      }
      // Both axes match constraints. With no wrap default, a size is settled only when both axes
      // are percent and the parent is fixed on both axes, e.g. 0.5 and 0.25 of 400 by 800 give 200
      // by 200; other combinations stay unmeasured.
      if (horizontalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
          && verticalBehavior == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
        if (horizontalDefault != 1 && verticalDefault != 1) {
          if (verticalDefault == 2 && horizontalDefault == 2) {
            LayoutWidget.SizeBehavior[] parentBehaviors = container.sizeBehaviors;
            if (parentBehaviors[0] == LayoutWidget.SizeBehavior.FIXED
                && parentBehaviors[1] == LayoutWidget.SizeBehavior.FIXED) {
              applyWidgetFrame(
                  widget,
                  LayoutWidget.SizeBehavior.FIXED,
                  (int) (widthPercent * container.getWidth() + 0.5f),
                  LayoutWidget.SizeBehavior.FIXED,
                  (int) (heightPercent * container.getHeight() + 0.5f));
              widget.horizontalRun.dimension.resolve(widget.getWidth());
              widget.verticalRun.dimension.resolve(widget.getHeight());
              widget.measured = true;
            }
          }
        } else {
          // With a wrap default on either axis, wrap sizes are recorded on both runs without being
          // resolved.
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.WRAP_CONTENT,
              0,
              LayoutWidget.SizeBehavior.WRAP_CONTENT,
              0);
          widget.horizontalRun.dimension.wrapValue = widget.getWidth();
          widget.verticalRun.dimension.wrapValue = widget.getHeight();
        }
      }
    }
  }

  /**
   * Starts one flood per node attached to the given container run. A null parent makes addToGroup
   * open a new cluster unless that run is already grouped, so each connected component becomes one
   * cluster. Its direction shows whether it was first reached from the start (0), the end (1) or
   * the baseline (2), and AxisRun dependents are entered through their start or end node.
   */
  public final void collectDependents(AxisRun widget, int orientation, ArrayList<RunCluster> group) {
    RunNode startPoint = widget.start;
    RunNode endPoint = widget.end;
    for (Object uc1 : startPoint.dependents) {
      if (uc1 instanceof RunNode) {
        addToGroup(((RunNode) uc1), orientation, 0, group, null);
      } else if (uc1 instanceof AxisRun) {
        addToGroup(((AxisRun) uc1).start, orientation, 0, group, null);
      }
    }
    for (Object uc12 : endPoint.dependents) {
      if (uc12 instanceof RunNode) {
        addToGroup(((RunNode) uc12), orientation, 1, group, null);
      } else if (uc12 instanceof AxisRun) {
        addToGroup(((AxisRun) uc12).end, orientation, 1, group, null);
      }
    }
    // On the vertical axis the run must be a VerticalAxisRun, or this cast fails.
    if (orientation == 1) {
      for (Object uc13 : ((VerticalAxisRun) widget)
              .baseline.dependents) {
        if (uc13 instanceof RunNode) {
          addToGroup(((RunNode) uc13), orientation, 2, group, null);
        }
      }
    }
  }

  /**
   * Rebuilds the whole run graph and clears mNeedsUpdate; computeMaxDistance depends on the
   * clusters it leaves in mChains.
   */
  public final void buildGraph() {
    this.mEntries.clear();
    this.rootLayout.horizontalRun.clear();
    this.rootLayout.verticalRun.clear();
    this.mEntries.add(this.rootLayout.horizontalRun);
    this.mEntries.add(this.rootLayout.verticalRun);
    HashSet<AxisRun> checked = null;
    Iterator<LayoutWidget> it = this.rootLayout.children.iterator();
    while (it.hasNext()) {
      LayoutWidget widget = it.next();
      // A guide contributes only a guide run; its own horizontal and vertical runs are not
      // entered.
      if (widget instanceof GuideWidget) {
        this.mEntries.add(new GuideAxisRun(widget));
      } else {
        // A chained widget contributes its chain run instead of its plain run on that axis; chain
        // runs are created once and then reused by later builds.
        if (widget.hasHorizontalChain()) {
          if (widget.horizontalChainRun == null) {
            widget.horizontalChainRun = new ChainAxisRun(widget, 0);
          }
          // Chain runs go into a set, so each instance is entered at most once, and they are
          // appended after all plain runs in the set's iteration order.
          if (checked == null) {
            checked = new HashSet<>();
          }
          checked.add(widget.horizontalChainRun);
        } else {
          this.mEntries.add(widget.horizontalRun);
        }
        if (widget.hasVerticalChain()) {
          if (widget.verticalChainRun == null) {
            widget.verticalChainRun = new ChainAxisRun(widget, 1);
          }
          if (checked == null) {
            checked = new HashSet<>();
          }
          checked.add(widget.verticalChainRun);
        } else {
          this.mEntries.add(widget.verticalRun);
        }
        if (widget instanceof HelperLayoutWidget) {
          this.mEntries.add(new HelperAxisRun(widget));
        }
      }
    }
    if (checked != null) {
      this.mEntries.addAll(checked);
    }
    // Every run is cleared in one pass before any is applied, so no run is cleared after an
    // earlier apply has already worked on it.
    Iterator<AxisRun> it2 = this.mEntries.iterator();
    while (it2.hasNext()) {
      it2.next().clear();
    }
    Iterator<AxisRun> it3 = this.mEntries.iterator();
    while (it3.hasNext()) {
      AxisRun widget2 = it3.next();
      // Runs owned by the root are cleared but not applied.
      if (widget2.widget != this.rootLayout) {
        widget2.apply();
      }
    }
    // Clusters are rebuilt from the container's two runs, horizontal first.
    this.mChains.clear();
    this.collectDependents(this.containerLayout.horizontalRun, 0, this.mChains);
    this.collectDependents(this.containerLayout.verticalRun, 1, this.mChains);
    this.mNeedsUpdate = false;
  }

  /**
   * Returns the largest extent along an axis (0 horizontal, 1 vertical) over all clusters. The
   * maximum starts at 0, so an empty cluster list or only negative distances give 0, and the long
   * result is narrowed to int.
   */
  public final int computeMaxDistance(WidgetContainer constraintWidgetContainer, int orientation) {
    long maxDistance = 0;
    int numChainsSize = this.mChains.size();
    for (int i = 0; i < numChainsSize; i++) {
      RunCluster chain = this.mChains.get(i);
      AxisRun firstWidget = chain.firstRun;
      long distance = 0;
      boolean skip = false;
      // A cluster counts only when its first run lies on the requested axis: chain runs are
      // matched by their orientation field, and other runs by being a horizontal or vertical run.
      if (firstWidget instanceof ChainAxisRun) {
        if (((ChainAxisRun) firstWidget).orientation != orientation) {
          skip = true;
        }
      } else {
        boolean horizontalChain = firstWidget instanceof HorizontalAxisRun;
        if (orientation == 0) {
          skip = !horizontalChain;
        } else {
          skip = !(firstWidget instanceof VerticalAxisRun);
        }
      }
      // A skipped cluster contributes distance 0, which cannot raise the maximum.
      if (skip) {
        maxDistance = Math.max(maxDistance, distance);
      } else {
        RunNode acc =
            (orientation == 0 ? constraintWidgetContainer.horizontalRun : constraintWidgetContainer.verticalRun)
                .start;
        RunNode acc2 =
            (orientation == 0 ? constraintWidgetContainer.horizontalRun : constraintWidgetContainer.verticalRun)
                .end;
        RunNode beginAnchor = firstWidget.start;
        RunNode endAnchor = firstWidget.end;
        // Whether the first run is attached to the container's start node and end node on this
        // axis picks one of four formulas.
        boolean hasStartPoint = beginAnchor.targets.contains(acc);
        boolean hasEndPoint = endAnchor.targets.contains(acc2);
        long dimension = firstWidget.wrapDimension();
        // Attached on both sides: the margin-adjusted start and end reaches are combined through
        // the axis bias, e.g. bias 0.5 with endDimPenalty3 40 and startDimPenalty2 60 gives bias =
        // 80 + 120 = 200, and the first term is (long)(200 * 0.5 + 0.5) = 100.
        if (hasStartPoint && hasEndPoint) {
          long startDimPenalty = RunCluster.traverseStart(beginAnchor, 0);
          long endDimPenalty = RunCluster.traverseEnd(endAnchor, 0);
          long startDimPenalty2 = startDimPenalty - dimension;
          int endMargin = endAnchor.margin;
          if (startDimPenalty2 >= -endMargin) {
            startDimPenalty2 += endMargin;
          }
          long endDimPenalty2 = -endDimPenalty - dimension;
          int startMargin = beginAnchor.margin;
          long endDimPenalty3 = endDimPenalty2 - startMargin;
          if (endDimPenalty3 >= startMargin) {
            endDimPenalty3 -= startMargin;
          }
          float verticalBias;
          if (orientation == 0) {
            verticalBias = firstWidget.widget.horizontalBias;
          } else if (orientation == 1) {
            verticalBias = firstWidget.widget.verticalBias;
          } else {
            verticalBias = -1.0f;
          }
          float bias = 0;
          // An axis bias of 0 or less leaves bias at 0, so only the wrap size, the combine term
          // and the margins remain.
          if (verticalBias > 0) {
            bias = (long) ((endDimPenalty3 / verticalBias) + (startDimPenalty2 / (1.0f - verticalBias)));
          }
          long distance2 =
              ((long) ((bias * verticalBias) + 0.5f))
                  + dimension
                  + ((long) MathHelpers.combine(1.0f, verticalBias, bias, 0.5f));
          distance =
              distance2 + beginAnchor.margin - endAnchor.margin;
        } else if (hasStartPoint) {
          // Attached at the start only: the larger of the traversal from the start node and the
          // wrap size plus the start margin, e.g. size 100 and margin 8 give at least 108.
          distance = Math.max(RunCluster.traverseStart(beginAnchor, beginAnchor.margin), dimension + ((long) beginAnchor.margin));
        } else if (hasEndPoint) {
          // Attached at the end only: the traversal result is negated before it is compared with
          // the wrap size minus the end margin.
          distance = Math.max(-RunCluster.traverseEnd(endAnchor, endAnchor.margin), -endAnchor.margin + dimension);
        } else {
          // Attached to neither side: start margin plus wrap size minus end margin, e.g. 8 + 100 -
          // 8 = 100.
          distance =
              beginAnchor.margin + firstWidget.wrapDimension() - endAnchor.margin;
        }
        maxDistance = Math.max(maxDistance, distance);
      }
    }
    return (int) maxDistance;
  }

  /**
   * Measures one widget through mLayoutHelper with the given behaviors and sizes, then copies the
   * measured width, height and baseline onto the widget; every sizing step in this class passes
   * through here.
   */
  public final void applyWidgetFrame(
      LayoutWidget widget,
      LayoutWidget.SizeBehavior horizontalBehavior,
      int horizontalDimension,
      LayoutWidget.SizeBehavior verticalBehavior,
      int verticalDimension) {
    this.mResultHolder.horizontalBehavior = horizontalBehavior;
    this.mResultHolder.verticalBehavior = verticalBehavior;
    this.mResultHolder.horizontalDimension = horizontalDimension;
    this.mResultHolder.verticalDimension = verticalDimension;
    ((ConstraintLayout.b) this.mLayoutHelper).b(widget, this.mResultHolder);
    widget.setWidth(this.mResultHolder.measuredWidth);
    widget.setHeight(this.mResultHolder.measuredHeight);
    widget.hasBaseline = this.mResultHolder.measuredHasBaseline;
    int baseline = this.mResultHolder.measuredBaseline;
    widget.baselineDistance = baseline;
    // hasBaseline ends up true only for a positive measured baseline, e.g. 0 leaves it false.
    widget.hasBaseline = baseline > 0;
  }

  /**
   * Second sizing pass over the children still unmeasured, driven by whatever run dimensions are
   * already resolved. spreadX and spreadY are true when the width or height run is resolved.
   * aspectRatio and aspectRatio2 are true for a wrap-style width or height, meaning wrap content
   * or match default 1.
   */
  public final void applyAspectRatios() {
    for (Object child : this.containerLayout.children) {
      LayoutWidget widget = (LayoutWidget) child;
      if (!widget.measured) {
        LayoutWidget.SizeBehavior matchConstraintDefault1 = widget.sizeBehaviors[0];
        LayoutWidget.SizeBehavior matchConstraintDefault2 = widget.sizeBehaviors[1];
        boolean aspectRatio =
            matchConstraintDefault1 == LayoutWidget.SizeBehavior.WRAP_CONTENT
                || (matchConstraintDefault1 == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
                    && widget.horizontalMatchDefault == 1);
        boolean aspectRatio2 =
            matchConstraintDefault2 == LayoutWidget.SizeBehavior.WRAP_CONTENT
                || (matchConstraintDefault2 == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT
                    && widget.verticalMatchDefault == 1);
        boolean spreadX =
            widget.horizontalRun.dimension.resolved;
        boolean spreadY =
            widget.verticalRun.dimension.resolved;
        // Both axes resolved: the widget is measured at exactly those sizes and marked done.
        if (spreadX && spreadY) {
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.FIXED,
              widget.horizontalRun.dimension.value,
              LayoutWidget.SizeBehavior.FIXED,
              widget.verticalRun.dimension.value);
          widget.measured = true;
        } else if (spreadX && aspectRatio2) {
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.FIXED,
              widget.horizontalRun.dimension.value,
              LayoutWidget.SizeBehavior.WRAP_CONTENT,
              widget.verticalRun.dimension.value);
          // A match-constraint height only records its wrap size and stays unmeasured, while a
          // wrap-content height is resolved and the widget is marked measured.
          if (matchConstraintDefault2 == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
            widget.verticalRun.dimension.wrapValue = widget.getHeight();
          } else {
            widget.verticalRun.dimension.resolve(widget.getHeight());
            widget.measured = true;
          }
        } else if (spreadY && aspectRatio) {
          applyWidgetFrame(
              widget,
              LayoutWidget.SizeBehavior.WRAP_CONTENT,
              widget.horizontalRun.dimension.value,
              LayoutWidget.SizeBehavior.FIXED,
              widget.verticalRun.dimension.value);
          if (matchConstraintDefault1 == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
            widget.horizontalRun.dimension.wrapValue = widget.getWidth();
          } else {
            widget.horizontalRun.dimension.resolve(widget.getWidth());
            widget.measured = true;
          }
        }
        // Once a widget is measured, the vertical run's baseline node, if it has one, is resolved
        // to the baseline distance from the last measurement.
        if (widget.measured) {
          SizeNode dimensionRatioSide = widget.verticalRun.baselineSize;
          if (dimensionRatioSide != null) {
            dimensionRatioSide.resolve(widget.baselineDistance);
          }
        }
      }
    }
  }
}
