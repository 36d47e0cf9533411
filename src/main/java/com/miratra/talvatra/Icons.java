/*
 * Holds the application's images and icons in static fields that initialize() fills by first
 * initializing the shared image classes and then loading each named resource through the GUI image
 * provider. Callers read them through static getters, which return whatever the field holds at
 * that moment, so each one returns null until initialize() has run, except getSplash(), which
 * loads its image on demand. initialize() also loads window icons in five sizes, pairs each with a
 * tray badge of the same size, exposes both groups as unmodifiable sets and hands the ordered icon
 * list to WindowIcons as default images.
 */
package com.miratra.talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

import talvatra.CommonImages;
import talvatra.ToolbarImages;
import talvatra.DialogImages;
import talvatra.ViewImages;
import talvatra.StatusImages;
import talvatra.RepositoryDirectoryStates;
import talvatra.CommitStates;
import talvatra.FileStates;
import talvatra.DirectoryStates;
import talvatra.OsType;
import talvatra.Icon;
import talvatra.ImageIcon;
import talvatra.IconStrip;
import talvatra.IconUtils;
import talvatra.Gui;
import talvatra.WindowIcons;

/**
 * All state lives in static fields, so every caller shares the same loaded images and the same
 * sets.
 */
public final class Icons {
	private static IconStrip directories;
	private static IconStrip directoryChanges;
	private static IconStrip files;
	private static Image treelogDirectories;
	private static Image treelogFiles;

	private static IconStrip commitChanges;
	private static IconStrip changesets;

	private static Image symbol48;
	private static Image add;
	private static Image branch;
	private static Image tag;
	private static Image annotate;
	private static Image checkoutAs;
	private static Image createDirectory;
	private static Image delete;
	private static Image smallStop;
	private static Image stop;
	/**
	 * Not touched by initialize(); getSplash() fills it on its first call.
	 */
	private static Image splash;
	private static Image update;
	private static Image commit;
	private static Image remove;
	private static Image compare;
	private static Image merge;
	private static Image move;
	private static Image copy;
	private static Image lock;
	private static Image log;
	private static Image mergeArrows;
	private static Image perspectiveMain;
	private static Image perspectiveReview;
	private static Image refresh;
	private static Image status;
	private static Image repair;
	private static IconStrip repositoryDirectories;
	private static Icon repositoryRoot;
	private static Icon repositoryRootError;
	private static Image revisionGraph;
	private static Image revert;
	private static Image switchIcon;

	private static Image smallClear;
	private static Image smallCreateDirectory;
	private static Image smallViewRecursive;
	private static Image smallViewIgnored;
	private static Image smallViewRemoteChanged;
	private static Image smallViewUnversioned;
	private static Image smallViewUnchanged;
	private static Image smallViewAssignedToChangeset;

	private static Image offline;
	private static Image online;

	private static Icon outputSuccess;
	private static Icon outputWarning;
	private static Icon outputFailure;

	private static Image tagBranch;
	private static Image tagBranchRemoved;
	private static Image tagTag;
	private static Image tagTagRemoved;

	private static Image threeWayMerge;

	private static Icon transactionNew;
	private static Icon transactionDefault;
	private static Image transactionMarkAsRead;
	private static Image transactionMarkAsReadSmall;
	private static Image transactionShowTagsBranches;

	private static Image unlock;

	private static Icon badgeSwitched;
	private static Icon badgeWcLocked;
	private static Icon badgeExternal;
	private static Icon badgeTreeConflict;

	private static Image popup;

	private static Icon project;
	private static Icon projectGroup;
	/**
	 * Unmodifiable view over the sized window icons, assigned at the end of initialize() and null
	 * before that.
	 */
	private static Set iconImages;

	/**
	 * Unmodifiable view over the tray badges loaded for the same five sizes as the window icons,
	 * also null until initialize() has run.
	 */
	private static Set trayBadgeImages;

	/**
	 * The shared image classes are initialized before any load here. Nothing guards against a
	 * second call, which runs every load again and reassigns each field and both sets.
	 */
	public static void initialize() {
		CommonImages.initialize();
		ToolbarImages.initialize();
		DialogImages.initialize();
		ViewImages.initialize();
		StatusImages.initialize();

		// A strip wraps one loaded image with two counts; here the second comes from
		// DirectoryStates.count(), so it follows the number of directory states instead of being a
		// literal.
		directories = new IconStrip(4, DirectoryStates.count(), loadImage("directories"));
		directoryChanges = new IconStrip(3, 3, loadImage("directory-changes"));

		files = new IconStrip(4, FileStates.count(), loadImage("files"));
		// Unlike most images, which pass true, the tree-log images pass the warning-badge flag as
		// false on macOS and true on other systems.
		treelogDirectories = loadImage("treelog-directories", !OsType.isMac());
		treelogFiles = loadImage("treelog-files", !OsType.isMac());

		commitChanges = new IconStrip(1, CommitStates.count(), loadImage("commit-changes"));
		changesets = new IconStrip(2, 2, loadImage("changesets"));

		symbol48 = loadImage("symbol-48");
		add = loadImage("add");
		branch = loadImage("branch");
		tag = loadImage("tag");
		annotate = loadImage("annotate");
		checkoutAs = loadImage("checkout-as");
		createDirectory = loadImage("create-directory");
		delete = loadImage("delete");
		smallStop = loadImage("small-stop");
		stop = loadImage("stop");
		update = loadImage("update");
		commit = loadImage("commit");
		remove = loadImage("remove");
		compare = loadImage("compare");
		merge = loadImage("merge");
		move = loadImage("move");
		copy = loadImage("copy");
		lock = loadImage("lock");
		log = loadImage("log");
		mergeArrows = loadImage("merge-arrows");
		perspectiveMain = loadImage("perspective-main");
		perspectiveReview = loadImage("perspective-review");
		refresh = loadImage("refresh");
		status = loadImage("status");
		repair = loadImage("repair");
		// Same strip construction as above, with the second count taken from
		// RepositoryDirectoryStates.count().
		repositoryDirectories = new IconStrip(8, RepositoryDirectoryStates.count(), loadImage("repository-directories"));
		// Entries typed as Icon wrap the loaded image in an ImageIcon instead of keeping the bare
		// Image.
		repositoryRoot = new ImageIcon(loadImage("repository-root"));
		repositoryRootError = new ImageIcon(loadImage("repository-root-error"));
		revisionGraph = loadImage("revision-graph");
		revert = loadImage("revert");
		switchIcon = loadImage("switch");

		smallClear = loadImage("small-clear");
		smallCreateDirectory = loadImage("small-create-directory");
		smallViewRecursive = loadImage("small-view-recursive");
		smallViewIgnored = loadImage("small-view-ignored");
		smallViewRemoteChanged = loadImage("small-view-remote-changed");
		smallViewUnversioned = loadImage("small-view-unversioned");
		smallViewUnchanged = loadImage("small-view-unchanged");
		smallViewAssignedToChangeset = loadImage("small-view-assigned-to-changeset");

		offline = loadImage("offline");
		online = loadImage("online");

		// The output icons get a second wrapping through IconUtils.wrap on top of the ImageIcon.
		outputSuccess = IconUtils.wrap(new ImageIcon(loadImage("output-success")));
		outputWarning = IconUtils.wrap(new ImageIcon(loadImage("output-warning")));
		outputFailure = IconUtils.wrap(new ImageIcon(loadImage("output-failure")));

		tagBranch = loadImage("tag-branch");
		tagBranchRemoved = loadImage("tag-branch-removed");
		tagTag = loadImage("tag-tag");
		tagTagRemoved = loadImage("tag-tag-removed");

		threeWayMerge = loadImage("three-way-merge");

		transactionNew = new ImageIcon(loadImage("transaction-new"));
		transactionDefault = new ImageIcon(loadImage("transaction-default"));
		transactionMarkAsRead = loadImage("transaction-mark-as-read");
		transactionMarkAsReadSmall = loadImage("transaction-mark-as-read-small");
		transactionShowTagsBranches = loadImage("transaction-show-tags-branches");

		unlock = loadImage("unlock");

		badgeSwitched = new ImageIcon(loadImage("badge-switched"));
		badgeWcLocked = new ImageIcon(loadImage("badge-wc-locked"));
		badgeExternal = new ImageIcon(loadImage("badge-external"));
		badgeTreeConflict = new ImageIcon(loadImage("badge-tree-conflict"));

		popup = loadImage("popup");

		project = new ImageIcon(loadImage("project"));
		projectGroup = new ImageIcon(loadImage("project-group"));

		// Window icons load through loadSizedIcon, whose base name depends on the OS and whose
		// warning-badge flag is always false.
		final Image image16 = loadSizedIcon(16);
		final Image image24 = loadSizedIcon(24);
		final Image image32 = loadSizedIcon(32);
		final Image image64 = loadSizedIcon(64);
		final Image image128 = loadSizedIcon(128);

		// The list keeps the order 16, 24, 32, 64, 128 for WindowIcons, while the sets built below
		// have no defined order.
		final List sizedIcons = new ArrayList();
		sizedIcons.add(image16);
		sizedIcons.add(image24);
		sizedIcons.add(image32);
		sizedIcons.add(image64);
		sizedIcons.add(image128);

		// A HashSet drops repeated entries, so either set ends up with fewer than five elements if
		// the provider hands back equal objects for two loads.
		final Set sizedIconsSet = new HashSet();
		final Set trayBadgeSet = new HashSet();

		// Each badge name is built from its size, for example trayBadge-16x16 for the 16 pixel
		// icon, and it is loaded with the warning-badge flag false.
		registerTrayBadge(image16, loadImage("trayBadge-16x16", false), sizedIconsSet, trayBadgeSet);
		registerTrayBadge(image24, loadImage("trayBadge-24x24", false), sizedIconsSet, trayBadgeSet);
		registerTrayBadge(image32, loadImage("trayBadge-32x32", false), sizedIconsSet, trayBadgeSet);
		registerTrayBadge(image64, loadImage("trayBadge-64x64", false), sizedIconsSet, trayBadgeSet);
		registerTrayBadge(image128, loadImage("trayBadge-128x128", false), sizedIconsSet, trayBadgeSet);

		// The backing sets are locals, so after this wrapping no code can change the contents seen
		// through getIconImages() and getTrayBadgeImages().
		iconImages = Collections.unmodifiableSet(sizedIconsSet);
		trayBadgeImages = Collections.unmodifiableSet(trayBadgeSet);
		WindowIcons.setDefaultImages(sizedIcons);
	}

	/**
	 * Each getter returns the field as last assigned by initialize(), or null if that has not run
	 * yet.
	 */
	public static Image getSymbol48() {
		return symbol48;
	}

	public static Image getAdd() {
		return add;
	}

	public static Image getBranch() {
		return branch;
	}

	public static Image getTag() {
		return tag;
	}

	public static Image getAnnotate() {
		return annotate;
	}

	public static Image getCheckoutAs() {
		return checkoutAs;
	}

	public static Image getSmallClear() {
		return smallClear;
	}

	public static Image getCommit() {
		return commit;
	}

	public static IconStrip getCommitChanges() {
		return commitChanges;
	}

	public static Image getCompare() {
		return compare;
	}

	public static Image getCopy() {
		return copy;
	}

	public static Image getCreateDirectory() {
		return createDirectory;
	}

	public static Image getSmallCreateDirectory() {
		return smallCreateDirectory;
	}

	public static Image getDelete() {
		return delete;
	}

	public static IconStrip getDirectories() {
		return directories;
	}

	public static IconStrip getDirectoryChanges() {
		return directoryChanges;
	}

	public static IconStrip getFiles() {
		return files;
	}

	public static Image getLock() {
		return lock;
	}

	public static Image getLog() {
		return log;
	}

	public static Image getMerge() {
		return merge;
	}

	public static Image getMove() {
		return move;
	}

	public static Image getOffline() {
		return offline;
	}

	public static Image getOnline() {
		return online;
	}

	public static Icon getOutputFailure() {
		return outputFailure;
	}

	public static Icon getOutputSuccess() {
		return outputSuccess;
	}

	public static Icon getOutputWarning() {
		return outputWarning;
	}

	public static Image getRefresh() {
		return refresh;
	}

	public static Image getPerspectiveMain() {
		return perspectiveMain;
	}

	public static Image getPerspectiveReview() {
		return perspectiveReview;
	}

	public static Image getStatus() {
		return status;
	}

	public static Image getRemove() {
		return remove;
	}

	public static Image getRepair() {
		return repair;
	}

	public static IconStrip getRepositoryDirectories() {
		return repositoryDirectories;
	}

	public static Icon getRepositoryRoot() {
		return repositoryRoot;
	}

	public static Icon getRepositoryRootError() {
		return repositoryRootError;
	}

	public static Image getRevisionGraph() {
		return revisionGraph;
	}

	public static Image getRevert() {
		return revert;
	}

	public static Image getSwitchIcon() {
		return switchIcon;
	}

	/**
	 * Loads on the first call whether or not initialize() has run, then returns the image cached
	 * in the field on later calls.
	 */
	public static Image getSplash() {
		if (splash == null) {
			splash = loadImage("splash");
		}
		return splash;
	}

	public static Image getStop() {
		return stop;
	}

	public static Image getSmallStop() {
		return smallStop;
	}

	public static Image getTagBranch() {
		return tagBranch;
	}

	public static Image getTagBranchRemoved() {
		return tagBranchRemoved;
	}

	public static Image getTagTag() {
		return tagTag;
	}

	public static Image getTagTagRemoved() {
		return tagTagRemoved;
	}

	public static Icon getTransactionDefault() {
		return transactionDefault;
	}

	public static Image getTransactionMarkAsRead() {
		return transactionMarkAsRead;
	}

	public static Image getTransactionMarkAsReadSmall() {
		return transactionMarkAsReadSmall;
	}

	public static Icon getTransactionNew() {
		return transactionNew;
	}

	public static Image getTransactionShowTagsBranches() {
		return transactionShowTagsBranches;
	}

	public static Image getTreelogDirectories() {
		return treelogDirectories;
	}

	public static Image getTreelogFiles() {
		return treelogFiles;
	}

	public static Image getUnlock() {
		return unlock;
	}

	public static Image getUpdate() {
		return update;
	}

	public static IconStrip getChangesets() {
		return changesets;
	}

	public static Icon getBadgeSwitched() {
		return badgeSwitched;
	}

	public static Icon getBadgeWcLocked() {
		return badgeWcLocked;
	}

	public static Icon getBadgeExternal() {
		return badgeExternal;
	}

	public static Icon getBadgeTreeConflict() {
		return badgeTreeConflict;
	}

	/**
	 * Returns the unmodifiable set built by initialize(), or null before it.
	 */
	public static Set getIconImages() {
		return iconImages;
	}

	public static Set getTrayBadgeImages() {
		return trayBadgeImages;
	}

	/**
	 * Returns the same field as getSmallViewUnchanged(), so both getters always give the same
	 * image.
	 */
	public static Image getUnchangedView() {
		return smallViewUnchanged;
	}

	public static Icon getProject() {
		return project;
	}

	public static Icon getProjectGroup() {
		return projectGroup;
	}

	public static Image getMergeArrows() {
		return mergeArrows;
	}

	public static Image getSmallViewRecursive() {
		return smallViewRecursive;
	}

	public static Image getSmallViewIgnored() {
		return smallViewIgnored;
	}

	public static Image getSmallViewUnversioned() {
		return smallViewUnversioned;
	}

	public static Image getSmallViewRemoteChanged() {
		return smallViewRemoteChanged;
	}

	public static Image getSmallViewUnchanged() {
		return smallViewUnchanged;
	}

	public static Image getSmallViewAssignedToChangeset() {
		return smallViewAssignedToChangeset;
	}

	/*
	 * helper:
	 */

	private static Image loadSizedIcon(int size) {
		final StringBuilder sb = new StringBuilder();
		sb.append("icon-");
		if (OsType.isMac()) {
			sb.append("mac-");
		}
		sb.append(size);
		return loadImage(sb.toString(), false);
	}

	/**
	 * Used for every size. It only adds each image to its set.
	 */
	private static void registerTrayBadge(Image image, Image trayBadge, Set sizedIconsSet, Set trayBadgeSet) {
		// Only the two separate sets remain afterwards; which badge belongs to which icon size is
		// not recorded anywhere.
		sizedIconsSet.add(image);
		trayBadgeSet.add(trayBadge);
	}

	/**
	 * Most images use this overload, which passes true as the warning-badge flag.
	 */
	private static Image loadImage(String filename) {
		return loadImage(filename, true);
	}

	/**
	 * Both overloads end here, and the flag goes to the GUI image provider unchanged.
	 */
	private static Image loadImage(String filename, boolean loadWarningBadge) {
		// Names resolve under "/images/talvatra/". For example, "add" becomes
		// "/images/talvatra/add", and no extension is added here.
		return Gui.getImageProvider().loadImage("/images/talvatra/" + filename, loadWarningBadge);
	}

}
