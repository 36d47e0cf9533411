/*
 * Creates command handlers and binds them to command ids in a HandlerStore that the caller
 * supplies. The constructor first resolves shared collaborators from the controller and
 * application context. It then builds handlers, wrapping some with option panels and tasks through
 * CompositeAction, and passes each to register, which forwards it to the store together with the
 * handler settings. Some ids are bound only in development or internal builds, or only when not
 * running on a Mac. After construction the class only reads, through getHandler and getHandlers,
 * which delegate to the store.
 */
package com.miratra.talvatra;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.CacheDumpHandler;
import talvatra.RegisterLicenseHandler;
import talvatra.ProxySettingsHandler;
import talvatra.LicenseManager;
import talvatra.LicenseView;
import talvatra.LicenseInfoHandler;
import talvatra.CheckForUpdatesHandler;
import talvatra.FullScreenHandler;
import talvatra.SendFeedbackHandler;
import talvatra.MemoryMonitor;
import talvatra.CopyHandler;
import talvatra.DeployMirrorOptionsHandler;
import talvatra.OpenHandler;
import talvatra.ApplyPatchHandler;
import talvatra.DeleteHandler;
import talvatra.RefreshHandler;
import talvatra.MkdirHandler;
import talvatra.CreatePatchHandler;
import talvatra.MarkResolvedHandler;
import talvatra.MoveHandler;
import talvatra.AddHandler;
import talvatra.IgnoreHandlers;
import talvatra.ImportHandler;
import talvatra.RevertHandler;
import talvatra.BackgroundRunner;
import talvatra.StatusPresentation;
import talvatra.FileForWriteProvider;
import talvatra.ProjectServices;
import talvatra.PreferencesHandler;
import talvatra.ViewModelProvider;
import talvatra.CloseViewHandler;
import talvatra.ToggleViewHandler;
import talvatra.ResetLayoutHandler;
import talvatra.ViewToggleHandlers;
import talvatra.AppearanceService;
import talvatra.PropertyModel;
import talvatra.FilterRevisionsHandler;
import talvatra.CommandRegistry;
import talvatra.ContextActionService;
import talvatra.CommandService;
import talvatra.AddBookmarkHandler;
import talvatra.PropertyViewHandler;
import talvatra.BookmarkActions;
import talvatra.OpenBookmarkHandler;
import talvatra.RemoveBookmarkHandler;
import talvatra.CloseBookmarkHandler;
import talvatra.LogSettingsHandler;
import talvatra.GoBackHandler;
import talvatra.EditBookmarkHandler;
import talvatra.FileBrowser;
import talvatra.GoForwardHandler;
import talvatra.ErrorHandler;
import talvatra.RepositoryProfilesHandler;
import talvatra.BrowseFilesHandler;
import talvatra.FileHistoryHandler;
import talvatra.ClearFileHistoryHandler;
import talvatra.FileHistoryManager;
import talvatra.CopyMessageHandler;
import talvatra.ExportLogHandler;
import talvatra.ShowRevisionHandler;
import talvatra.AnnotateHandler;
import talvatra.AnnotateRevisionHandler;
import talvatra.BookmarkPropertiesHandler;
import talvatra.CompareWithHeadHandler;
import talvatra.RevisionGraphHandler;
import talvatra.CreateBookmarkHandler;
import talvatra.RollbackHandler;
import talvatra.SplitOptionHandler;
import talvatra.EditPropertiesHandler;
import talvatra.DiffHandler;
import talvatra.CompareHandler;
import talvatra.ShowChangesHandler;
import talvatra.PropertiesHandler;
import talvatra.LoadPropertiesHandler;
import talvatra.RemoveFromChangelistHandler;
import talvatra.RemoveHandler;
import talvatra.CleanupHandler;
import talvatra.ResolveHandler;
import talvatra.CommitHandler;
import talvatra.ChangeReportHandler;
import talvatra.SetPropertyHandler;
import talvatra.ChangelistMoveHandler;
import talvatra.RenameHandler;
import talvatra.DeployMirrorHandler;
import talvatra.HistoryProvider;
import talvatra.DeployMirrorOptionsPanel;
import talvatra.FilterKinds;
import talvatra.FilterOptions;
import talvatra.ClearFilterHandler;
import talvatra.DeployMirrorOptions;
import talvatra.GotoRevisionHandler;
import talvatra.UpdateFileFromSvnOptionsPanel;
import talvatra.UpdateFileFromSvnOptions;
import talvatra.SearchHandler;
import talvatra.FindNextHandler;
import talvatra.BlameHandler;
import talvatra.FileProvider;
import talvatra.OpenWithHandler;
import talvatra.LogHandler;
import talvatra.SelectAllHandler;
import talvatra.ConflictHandlers;
import talvatra.UpdateHandler;
import talvatra.UpdateFileFromSvnOptionsHandler;
import talvatra.ExportHandler;
import talvatra.UnshelveHandler;
import talvatra.CopyUrlHandler;
import talvatra.SaveRevisionHandler;
import talvatra.HistoryModel;
import talvatra.StopHandler;
import talvatra.SynchronizeHandler;
import talvatra.IntegrateHandler;
import talvatra.ShowHistoryHandler;
import talvatra.TagHandler;
import talvatra.UpdateFileFromSvnHandler;
import talvatra.MergeHandler;
import talvatra.SwitchHandler;
import talvatra.RelocateHandler;
import talvatra.CheckoutHandler;
import talvatra.BranchHandler;
import talvatra.FileLabelProvider;
import talvatra.PatchHandler;
import talvatra.CommitMessageTemplateHandler;
import talvatra.CommitMessageHistoryHandler;
import talvatra.ChangelistHandler;
import talvatra.UnversionedHandler;
import talvatra.LoadChangelistsHandler;
import talvatra.UnlockHandler;
import talvatra.LockForceHandler;
import talvatra.LockHandler;
import talvatra.TransactionDetailsHandler;
import talvatra.ShelveHandler;
import talvatra.RefreshTransactionsHandler;
import talvatra.OptionsTransactionHandler;
import talvatra.MarkTransactionsReadHandler;
import talvatra.SelectionProvider;
import talvatra.MainModel;
import talvatra.CreateBookmarkTask;
import talvatra.BookmarkPropertiesTask;
import talvatra.FilterTaskKinds;
import talvatra.FilterTask;
import talvatra.DeployMirrorTask;
import talvatra.CloseBookmarkTask;
import talvatra.ManageProjectUrlsHandler;
import talvatra.ProjectUrlManager;
import talvatra.OpenProjectHandler;
import talvatra.Pair;
import talvatra.TypeNames;
import talvatra.OsType;
import talvatra.EventDispatcher;
import talvatra.LayoutCommandIds;
import talvatra.HandlerSettings;
import talvatra.HandlerStore;
import talvatra.CommandHandler;
import talvatra.CommandId;
import talvatra.ExpandAllHandler;
import talvatra.LicenseKey;
import talvatra.Dialogs;
import talvatra.DataService;
import talvatra.ExitHandler;
import talvatra.SerialExecutor;
import talvatra.ProgressHandler;
import talvatra.ShowTestDialogHandler;
import talvatra.GarbageCollectHandler;
import talvatra.MemoryInfoHandler;
import talvatra.LookAndFeelHandler;
import talvatra.ThreadDumpHandler;
import talvatra.ThrowExceptionHandler;
import talvatra.ClearCacheHandler;

/**
 * Registry which maps action ids to actual action handlers.
 */
final class HandlerRegistry {

  /**
   * Store that receives the registrations made here and answers lookups. It is passed in rather
   * than created, so it is shared with the caller, with RegisterLicenseHandler and
   * ProxySettingsHandler, and with contextActionService, which receives it at initialization.
   */
  private final HandlerStore registry;
  /**
   * Handler settings read once from appSettingsService in the constructor. The same object goes
   * with each register call and is also given to contextActionService.initialize.
   */
  private final HandlerSettings settings;

  public HandlerRegistry(@NotNull MainController mainController, StatusPresentation statusPresentation,
      PropertyModel propertyModel, HistoryModel historyModel, ActionExecutor actionExecutor,
      HandlerStore registry, @NotNull AppContext appContext, CommandService commandService, ContextActionService contextActionService,
      @NotNull AppSettingsService appSettingsService, BookmarkActions bookmarkActions,
      FileProvider fileProvider, @NotNull MainWindowHandlers mainWindowHandlers,
      Comparator valueComparator) {

    // Both fields are assigned before the first register call, because register reads them. A
    // register call moved above these two lines would dereference a null store.
    this.registry = registry;
    // Fetched once here; ShelveHandler further down calls getHandlerSettings again instead of
    // reusing this field.
    this.settings = appSettingsService.getHandlerSettings();

    // licenseManager goes to LicenseInfoHandler; the view created from it next is shared by
    // LogHandler and TransactionDetailsHandler.
    final LicenseManager licenseManager = appContext.getLicenseManager();
    final LicenseView licenseView = licenseManager.createLicenseInfo();

    final MainModel mainModel = mainController.getMainModel();
    // These dialogs are the dialog source that most handlers below receive.
    final Dialogs dialogs = mainModel.getDialogs();
    // Every handler below that takes an ErrorHandler receives this same instance, built from the
    // controller and the dialogs above.
    final ErrorHandler errorHandler = appContext.createErrorHandler(mainController, dialogs);

    // Built from the controller's file-for-write and selection providers; RollbackHandler is its
    // only receiver here.
    final SplitOptionHandler splitOptionHandler = appContext.createSplitOptionHandler(mainController.getFileForWriteProvider(), mainController.getSelectionProvider());

    // Shared executor handed to several handlers and tasks. OpenProjectHandler and the
    // SerialExecutor for SynchronizeHandler call appContext.getExecutor() again instead of using
    // this local.
    final Executor executor = appContext.getExecutor();
    final AppServices services = appContext.getServices();
    final BackgroundRunner backgroundRunner = services.getBackgroundRunner();
    // The event dispatcher comes from the background runner and goes to the update, conflict,
    // integrate, options-transaction, property-view, filter-revisions and license and proxy
    // handlers.
    final EventDispatcher eventDispatcher = backgroundRunner.getEventDispatcher();
    final ProjectServices projectServices = services.getProjectServices();
    final FileBrowser fileBrowser = appContext.getFileBrowser();
    // The data service feeds the history provider, the bookmark tasks, LogHandler, MoveHandler and
    // ExitHandler.
    final DataService dataService = appContext.getDataService();

    final FileForWriteProvider fileForWriteProvider = mainController.getFileForWriteProvider();
    // Combines the controller, passed in two parameter positions, with the data service, revision
    // cache, configuration and authentication manager. The result feeds FileLabelProvider and
    // DeployMirrorTask.
    final HistoryProvider historyProvider = HistoryProvider.create(mainController, dataService, mainController.getRevisionCache(), mainController, fileForWriteProvider, fileProvider, appContext.getConfiguration(), appContext, appContext.getAuthenticationManager(), projectServices);
    // One label provider built from the history provider and appearance service; LogHandler and
    // BlameHandler both receive this instance.
    final FileLabelProvider fileLabelProvider = new FileLabelProvider(historyProvider, mainController.getAppearanceService());
    // Shared by the file history manager, manage-project-URLs, open-project and export-log
    // handlers; LogHandler fetches it from appContext again.
    final ProjectUrlManager projectUrlManager = appContext.getProjectUrlManager();
    // FileHistoryHandler is its only user. It is built here because it needs the background runner
    // and executor resolved above.
    final FileHistoryManager fileHistoryManager = new FileHistoryManager(mainController, mainController.getFileHistorySource(), projectUrlManager, backgroundRunner, fileForWriteProvider, executor);
    final ViewModelProvider viewModelProvider = mainController.getViewModelProvider();
    // Progress handler shared by the view toggles, commit, synchronize and stop handlers.
    final ProgressHandler progressHandler = viewModelProvider.getProgressHandler();
    // Created early but bound only later, under revertCommand; the registered object is this same
    // instance.
    final RevertHandler revertHandler = new RevertHandler(actionExecutor, fileForWriteProvider, errorHandler, mainModel, viewModelProvider);
    // Likewise created early and bound later under loadPropertiesCommand.
    final LoadPropertiesHandler loadPropertiesHandler = LoadPropertiesHandler.create(actionExecutor, errorHandler, mainModel, viewModelProvider);
    // The command registry supplies the command target and options passed to the composites and
    // log-window handlers. It also owns several handlers that are registered as given.
    final CommandRegistry commandRegistry = mainController.getCommandRegistry();
    final AppearanceService appearanceService = mainController.getAppearanceService();

    // Not registered on its own: it is wrapped by the composite below, and that composite is what
    // createBookmarkCommand maps to.
    final CreateBookmarkHandler createBookmarkHandler = new CreateBookmarkHandler(
        actionExecutor,
        mainController,
        fileForWriteProvider,
        mainModel);
    // LogHandler still calls mainController.getSelectionProvider() itself instead of using this
    // local.
    final SelectionProvider selectionProvider = mainController.getSelectionProvider();
    // Six-argument form: handler, selection action, task, executor, command target and command
    // context. The whole composite is bound as one handler.
    final CompositeAction createBookmarkAction = CompositeAction.create(
        createBookmarkHandler,
        commandRegistry.getSelectionAction(),
        new CreateBookmarkTask(commandService.getCommandContext(), dialogs, selectionProvider, dataService, executor),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    // Pairs the deploy handler with DeployMirrorOptions, built with true as its first argument,
    // and with a task that reads the shared history provider.
    final CompositeAction deployMirrorAction = CompositeAction.create(
        new DeployMirrorHandler(actionExecutor,
            mainController,
            fileForWriteProvider,
            fileProvider,
            mainModel,
            appContext.getConfiguration(),
            appContext,
            appContext.getAuthenticationManager(),
            projectServices),
        new DeployMirrorOptions(true, commandRegistry.getCommandTarget(), commandRegistry.getCommandOptions(), dialogs),
        new DeployMirrorTask(commandService.getCommandContext(), dialogs, historyProvider),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    // Four-argument form with no task and no command context; only handler, panel, executor and
    // target are combined.
    final CompositeAction deployMirrorOptionsAction = CompositeAction.create(
        new DeployMirrorOptionsHandler(actionExecutor,
            mainController,
            fileForWriteProvider,
            fileProvider,
            mainModel,
            appContext.getConfiguration(),
            appContext,
            appContext.getAuthenticationManager(),
            projectServices),
        new DeployMirrorOptionsPanel(commandRegistry.getCommandTarget(), commandRegistry.getCommandOptions(), dialogs),
        actionExecutor,
        commandRegistry.getCommandTarget());
    // Uses the same handler argument list as deploy mirror, but with options and no task; it is
    // bound near the end under updateFileFromSvnCommand.
    final CompositeAction updateFileFromSvnAction = CompositeAction.create(
        new UpdateFileFromSvnHandler(actionExecutor,
            mainController,
            fileForWriteProvider,
            fileProvider,
            mainModel,
            appContext.getConfiguration(),
            appContext,
            appContext.getAuthenticationManager(),
            projectServices),
        new UpdateFileFromSvnOptions(true, commandRegistry.getCommandTarget(), commandRegistry.getCommandOptions(), dialogs),
        actionExecutor,
        commandRegistry.getCommandTarget()
    );
    // The options handler takes fewer arguments than the action it configures: no file provider,
    // context, authentication manager or project services.
    final CompositeAction updateFileFromSvnOptionsAction = CompositeAction.create(
        new UpdateFileFromSvnOptionsHandler(actionExecutor,
            mainController,
            fileForWriteProvider,
            mainModel,
            appContext.getConfiguration()),
        new UpdateFileFromSvnOptionsPanel(commandRegistry.getCommandTarget(), commandRegistry.getCommandOptions(), dialogs),
        actionExecutor,
        commandRegistry.getCommandTarget()
    );

    // The six filter composites from here on differ only in handler class and in their FilterKinds
    // and FilterTaskKinds values. Each builds fresh FilterOptions and FilterTask instances rather
    // than sharing one.
    final CompositeAction changelistAction = CompositeAction.create(
        new ChangelistHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.changelist()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.changelist()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    final CompositeAction unversionedAction = CompositeAction.create(
        new UnversionedHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.unversioned()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.unversioned()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    final CompositeAction lockAction = CompositeAction.create(
        new LockHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.lock()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.lock()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    final CompositeAction loadChangelistsAction = CompositeAction.create(
        new LoadChangelistsHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.loadChangelists()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.loadChangelists()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    // Lock and lock-force use separate kind values, lock() and lockForce(), so each composite gets
    // its own filter configuration.
    final CompositeAction lockForceAction = CompositeAction.create(
        new LockForceHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.lockForce()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.lockForce()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    final CompositeAction unlockAction = CompositeAction.create(
        new UnlockHandler(actionExecutor, mainModel),
        new FilterOptions(commandRegistry.getCommandTarget(), FilterKinds.unlock()),
        new FilterTask(commandService.getCommandContext(), FilterTaskKinds.unlock()),
        actionExecutor,
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    // This composite is built without the executor. The task receives the controller in two
    // positions, and the handler reads the main model from the controller again rather than using
    // the mainModel local.
    final CompositeAction closeBookmarkAction = CompositeAction.create(
        new CloseBookmarkHandler(
            commandRegistry.getCommandTarget(),
            mainController,
            actionExecutor,
            mainController.getMainModel()),
        new CloseBookmarkTask(commandService.getCommandContext(), mainController, mainController),
        commandRegistry.getCommandTarget(),
        commandService.getCommandContext());
    // Four-argument form with handler, task, executor and context, but no options and no command
    // target.
    final CompositeAction bookmarkPropertiesAction = CompositeAction.create(
        new BookmarkPropertiesHandler(actionExecutor, mainController, fileForWriteProvider, mainModel),
        new BookmarkPropertiesTask(commandService.getCommandContext(), mainController, fileForWriteProvider, dataService, dialogs),
        actionExecutor,
        commandService.getCommandContext());

    // Registration starts here, in the order written. This class never checks for duplicate ids,
    // so what a repeated id does is up to HandlerStore.
    register(ActionIds.refreshCommand, new RefreshHandler(actionExecutor, mainModel));
    register(ActionIds.addCommand, new AddHandler(actionExecutor, fileForWriteProvider, fileForWriteProvider, mainModel, fileProvider));
    register(ActionIds.ignoreCommand, IgnoreHandlers.createIgnore(actionExecutor, mainModel));
    register(ActionIds.ignoreByPatternCommand, IgnoreHandlers.createIgnoreByPattern(actionExecutor, mainModel));
    register(ActionIds.importCommand, new ImportHandler(actionExecutor, fileForWriteProvider, fileForWriteProvider, fileProvider, mainModel));
    // Diagnostic commands are bound only when TypeNames.isDevelopment() is true. In other builds
    // these ids get no handler from this class, so callers must not assume one exists.
    if (TypeNames.isDevelopment()) {
      register(ActionIds.threadDumpCommand, new ThreadDumpHandler());
      // Both memory handlers take the MemoryMonitor singleton, so they work against the same
      // monitor instance.
      register(ActionIds.memoryInfoCommand, new MemoryInfoHandler(MemoryMonitor.getInstance()));
      register(ActionIds.garbageCollectCommand, new GarbageCollectHandler(appContext.getApplicationInfo(), MemoryMonitor.getInstance(), dialogs));
      register(ActionIds.throwExceptionCommand, new ThrowExceptionHandler());
      // A second, nested gate: the cache, test-dialog and look-and-feel commands need both the
      // development check and the internal flag.
      if (TypeNames.internal) {
        // The cache dump and clear-cache handlers fetch the cache through
        // services.getProjectServices() rather than the projectServices local.
        register(ActionIds.cacheDumpCommand, new CacheDumpHandler(services.getProjectServices().getCache()));
        register(ActionIds.clearCacheCommand, new ClearCacheHandler(services.getProjectServices().getCache()));
        register(ActionIds.testDialogCommand, new ShowTestDialogHandler());
        register(ActionIds.lookAndFeelCommand, new LookAndFeelHandler(appearanceService));
      }
    }
    // The execute handler is supplied by the command service, not built here.
    register(ActionIds.executeCommand, commandService.getExecuteHandler());
    // The first argument is a supplier, so each call builds a new Pair from the current license
    // file and a default-key supplier instead of reading them once at construction. The license
    // status is also read lazily, through the last lambda. The store itself is passed in, and one
    // argument is null.
    register(ActionIds.registerLicenseCommand, new RegisterLicenseHandler(() -> new Pair(appContext.getLicenseStore().getLicenseFile(), (Supplier<LicenseKey>) () -> LicenseDefaults.getDefaultKey()), registry, appContext.getUiServices().getDialogFactory().getQuestionDialog(), null, eventDispatcher, dialogs, () -> appContext.getLicenseStatus()));
    // This id comes from a constant on the handler class instead of ActionIds. The handler also
    // receives the store and the settings store.
    register(ProxySettingsHandler.commandId, new ProxySettingsHandler(registry, appSettingsService.getSettingsStore(), eventDispatcher, dialogs));
    // The six filter composites built above are bound in this block.
    register(ActionIds.changelistCommand, changelistAction);
    register(ActionIds.unversionedCommand, unversionedAction);
    register(ActionIds.lockCommand, lockAction);
    register(ActionIds.loadChangelistsCommand, loadChangelistsAction);
    register(ActionIds.lockForceCommand, lockForceAction);
    register(ActionIds.unlockCommand, unlockAction);
    register(ActionIds.clearFilterCommand, new ClearFilterHandler(commandRegistry.getCommandTarget()));
    // The only handler here built from the working copy model's expansion state.
    register(ActionIds.expandAllCommand, new ExpandAllHandler(mainController.getWorkingCopyModel().getExpansionState()));
    register(ActionIds.updateFileFromSvnOptionsCommand, updateFileFromSvnOptionsAction);
    // Preferences, update check, about and exit are bound only when OsType.isMac() is false. On a
    // Mac these ids receive no handler from this class.
    if (!OsType.isMac()) {
      register(ActionIds.preferencesCommand, new PreferencesHandler(appContext, mainController.getFrame()));
    }
    register(ActionIds.toggleViewCommand, new ToggleViewHandler(actionExecutor, progressHandler, viewModelProvider));
    register(ActionIds.resetLayoutCommand, new ResetLayoutHandler(actionExecutor, mainController.getWorkingCopyModel(), mainModel));
    register(ActionIds.closeBookmarkCommand, closeBookmarkAction);
    register(ActionIds.statusCommand, statusPresentation.getStatusHandler());
    if (!OsType.isMac()) {
      register(ActionIds.checkForUpdatesCommand, new CheckForUpdatesHandler(appContext.getUpdateChecker(), mainController.getFrame()));
      // AboutHandler is referenced by its fully qualified name from another package.
      register(ActionIds.aboutCommand, new com.miratra.sc.application.AboutHandler(appContext.getApplicationInfo(), dialogs));
    }
    // The help and tips handlers come from factory methods on the context, and each is given the
    // main frame.
    register(ActionIds.helpCommand, appContext.createHelpHandler(mainController.getFrame()));
    register(ActionIds.tipsCommand, appContext.createTipsHandler(mainController.getFrame()));
    register(ActionIds.fullScreenCommand, new FullScreenHandler(mainController.getFrame()));
    register(ActionIds.sendFeedbackCommand, new SendFeedbackHandler(appContext.getFeedbackService(), executor, dialogs));
    register(ActionIds.manageProjectUrlsCommand, new ManageProjectUrlsHandler(actionExecutor, projectUrlManager, mainModel));
    register(ActionIds.licenseInfoCommand, new LicenseInfoHandler(licenseManager, executor, appContext.getLicenseServer(), dialogs));
    register(ActionIds.cleanupCommand, new CleanupHandler(actionExecutor, mainModel));
    // ResolveHandler takes the working copy manager from project services. CommitHandler and
    // SynchronizeHandler take the repository profiles from those same services.
    register(ActionIds.resolveCommand, new ResolveHandler(actionExecutor, projectServices.getWorkingCopies().getManager(), mainModel));
    register(ActionIds.removeCommand, new RemoveHandler(actionExecutor, mainModel, appContext.getConfiguration()));
    register(ActionIds.commitCommand, new CommitHandler(actionExecutor, progressHandler, projectServices.getRepositories().getProfiles(), mainModel));
    register(ActionIds.renameCommand, new RenameHandler(actionExecutor, mainModel));
    register(ActionIds.copyCommand, new CopyHandler(actionExecutor, mainModel));
    // MoveHandler is the only receiver of valueComparator, and it gets the controller in two
    // parameter positions.
    register(ActionIds.moveCommand, new MoveHandler(actionExecutor, mainController, fileForWriteProvider, dialogs, fileProvider, mainController.getWorkingCopyModel(), dataService, selectionProvider, mainController, valueComparator, mainModel));
    register(ActionIds.markResolvedCommand, new MarkResolvedHandler(actionExecutor, mainModel));
    register(ActionIds.propertiesCommand, new PropertiesHandler(actionExecutor, mainModel));
    // resolveConflictsCommand and resolveTreeConflictsCommand use the same factory with the flag
    // true and false respectively, so they are separate instances.
    register(ActionIds.resolveConflictsCommand, ConflictHandlers.create(true, actionExecutor, mainModel, eventDispatcher));
    register(ActionIds.showChangesCommand, new ShowChangesHandler(actionExecutor, errorHandler, mainModel));
    register(ActionIds.compareCommand, new CompareHandler(actionExecutor, errorHandler, fileProvider, mainModel));
    register(ActionIds.compareWithHeadCommand, new CompareWithHeadHandler(actionExecutor, errorHandler, fileProvider, mainModel));
    register(ActionIds.editPropertiesCommand, new EditPropertiesHandler(actionExecutor, mainModel));
    register(ActionIds.setPropertyCommand, new SetPropertyHandler(actionExecutor, appContext.getUiServices().getDialogFactory().getInputDialog(), mainModel));
    // Receives fileForWriteProvider in three positions, together with the shared label provider,
    // license view and history model resolved above.
    register(ActionIds.logCommand, new LogHandler(
        actionExecutor,
        dataService,
        fileForWriteProvider,
        errorHandler,
        fileProvider,
        mainController.getSelectionProvider(),
        appContext.getProjectUrlManager(),
        fileForWriteProvider,
        fileForWriteProvider,
        fileLabelProvider,
        mainModel,
        viewModelProvider,
        historyModel,
        licenseView
    ));
    // Shares fileLabelProvider with LogHandler, so both label files through the same history
    // provider.
    register(ActionIds.blameCommand, new BlameHandler(
        actionExecutor,
        mainController,
        fileForWriteProvider,
        fileForWriteProvider,
        errorHandler,
        fileProvider,
        selectionProvider,
        fileForWriteProvider,
        appContext.getUiServices().getDialogFactory().getInputDialog(),
        fileLabelProvider,
        mainModel));
    register(ActionIds.resolveTreeConflictsCommand, ConflictHandlers.create(false, actionExecutor, mainModel, eventDispatcher));
    register(ActionIds.exportCommand, new ExportHandler(actionExecutor, mainModel, fileForWriteProvider));
    register(ActionIds.mergeCommand, new MergeHandler(actionExecutor, fileForWriteProvider, mainController.getFileHistorySource(), mainModel));
    register(ActionIds.switchCommand, new SwitchHandler(actionExecutor, mainModel));
    register(ActionIds.relocateCommand, new RelocateHandler(actionExecutor, mainModel));
    register(ActionIds.updateCommand, new UpdateHandler(actionExecutor, eventDispatcher, mainModel));
    register(ActionIds.checkoutCommand, new CheckoutHandler(actionExecutor, mainModel));
    register(ActionIds.branchCommand, new BranchHandler(actionExecutor, fileForWriteProvider, mainModel));
    register(ActionIds.tagCommand, new TagHandler(actionExecutor, mainModel));
    // OpenHandler also gets the root provider taken from fileForWriteProvider.
    register(ActionIds.openCommand, new OpenHandler(fileForWriteProvider, fileForWriteProvider.getRootProvider(), actionExecutor, mainModel));
    register(ActionIds.openWithCommand, new OpenWithHandler(actionExecutor, mainModel));
    register(ActionIds.patchCommand, new PatchHandler(actionExecutor, fileForWriteProvider,
            appearanceService, mainController, selectionProvider,
            mainController.getWindowManager(), executor, mainModel));
    // The settings are fetched again from appSettingsService here instead of using the settings
    // field.
    register(ActionIds.shelveCommand, new ShelveHandler(actionExecutor, fileForWriteProvider, errorHandler, fileProvider,
            fileForWriteProvider, mainModel, appSettingsService.getHandlerSettings()));
    // One instance serves two ids: it is bound under optionsTransactionCommand and also handed to
    // TransactionDetailsHandler, so both work on the same object.
    final OptionsTransactionHandler optionsTransactionHandler = new OptionsTransactionHandler(actionExecutor, fileForWriteProvider, eventDispatcher, mainModel);
    register(ActionIds.transactionDetailsCommand, new TransactionDetailsHandler(optionsTransactionHandler, actionExecutor, fileForWriteProvider, fileProvider, mainModel, licenseView));
    register(ActionIds.optionsTransactionCommand, optionsTransactionHandler);
    register(ActionIds.refreshTransactionsCommand, new RefreshTransactionsHandler(actionExecutor, mainModel));
    register(ActionIds.markTransactionsReadCommand, new MarkTransactionsReadHandler(actionExecutor, mainModel));

    // Initialized with the same store, settings and dialogs before its handler is fetched. At this
    // point the registrations written above have already gone to the store and those below have
    // not.
    contextActionService.initialize(registry, settings, dialogs);
    register(ActionIds.contextCommand, contextActionService.getContextHandler());

    register(ActionIds.mkdirCommand, new MkdirHandler(actionExecutor, mainModel));
    register(ActionIds.deleteCommand, new DeleteHandler(actionExecutor, mainModel));
    register(ActionIds.unshelveCommand, new UnshelveHandler(actionExecutor, fileForWriteProvider, mainModel));
    register(ActionIds.createPatchCommand, new CreatePatchHandler(actionExecutor, mainController, mainModel));
    register(ActionIds.applyPatchCommand, new ApplyPatchHandler(actionExecutor, mainModel));
    register(ActionIds.changeReportCommand, new ChangeReportHandler(actionExecutor, errorHandler, fileProvider, fileForWriteProvider, mainModel));
    register(ActionIds.moveToChangelistCommand, new ChangelistMoveHandler(actionExecutor, fileForWriteProvider, mainModel));
    register(ActionIds.removeFromChangelistCommand, new RemoveFromChangelistHandler(actionExecutor, mainModel));
    register(ActionIds.selectAllCommand, new SelectAllHandler(actionExecutor, mainModel));
    register(ActionIds.integrateCommand, new IntegrateHandler(actionExecutor, fileForWriteProvider, fileForWriteProvider, eventDispatcher, mainModel));

    // Binds the instance created at the start of the constructor.
    register(ActionIds.revertCommand, revertHandler);

    register(ActionIds.closeViewCommand, new CloseViewHandler(actionExecutor, mainController, viewModelProvider));
    register(ActionIds.loadPropertiesCommand, loadPropertiesHandler);
    // The add, edit, remove and go-forward handlers each call appContext.getBookmarkStore()
    // separately.
    register(ActionIds.addBookmarkCommand, new AddBookmarkHandler(appContext.getBookmarkStore(), dialogs));
    register(ActionIds.goBackCommand, new GoBackHandler(actionExecutor, viewModelProvider, historyModel));
    register(ActionIds.editBookmarkCommand, new EditBookmarkHandler(actionExecutor, viewModelProvider, appContext.getBookmarkEditor(), appContext.getBookmarkStore(), dialogs));
    if (!OsType.isMac()) {
      // Exit is keyed by CommandIds rather than ActionIds, and it is again skipped on a Mac.
      register(CommandIds.exitCommand, new ExitHandler(dataService));
    }
    // Takes only the bookmark model from bookmarkActions, while OpenBookmarkHandler below receives
    // bookmarkActions itself.
    register(ActionIds.removeBookmarkCommand, new RemoveBookmarkHandler(bookmarkActions.getBookmarkModel(), appContext.getBookmarkStore(), dialogs));
    register(ActionIds.openProjectCommand, new OpenProjectHandler(projectUrlManager, mainController, appContext.getExecutor(), dialogs, mainController));
    register(ActionIds.browseFilesCommand, new BrowseFilesHandler(actionExecutor, errorHandler, mainModel, viewModelProvider, dialogs, fileBrowser, executor));
    register(ActionIds.openBookmarkCommand, new OpenBookmarkHandler(bookmarkActions, actionExecutor, dialogs));
    register(ActionIds.goForwardCommand, new GoForwardHandler(actionExecutor, viewModelProvider, appContext.getBookmarkStore(), historyModel));
    // viewModelProvider fills two positions here, alongside its own selection model.
    register(ActionIds.propertyViewCommand, new PropertyViewHandler(actionExecutor, propertyModel, historyModel, viewModelProvider, viewModelProvider.getSelectionModel(), viewModelProvider,
        eventDispatcher));

    // From here on the composite actions built above are bound, interleaved with plain handlers.
    register(ActionIds.deployMirrorOptionsCommand, deployMirrorOptionsAction);
    register(ActionIds.bookmarkPropertiesCommand, bookmarkPropertiesAction);
    register(ActionIds.diffCommand, new DiffHandler(actionExecutor,
        fileForWriteProvider, mainModel));
    register(ActionIds.createBookmarkCommand, createBookmarkAction);
    register(ActionIds.annotateCommand, new AnnotateHandler(actionExecutor, mainController,
        fileForWriteProvider, mainModel));
    register(ActionIds.annotateRevisionCommand, new AnnotateRevisionHandler(actionExecutor, mainController,
        fileForWriteProvider, mainModel));
    register(ActionIds.revisionGraphCommand, new RevisionGraphHandler(actionExecutor, mainController,
        fileForWriteProvider, errorHandler, fileProvider, mainModel));
    register(ActionIds.showRevisionCommand, new ShowRevisionHandler(actionExecutor, mainController,
        fileForWriteProvider, mainModel));
    // The one place splitOptionHandler is used; fileForWriteProvider fills three positions.
    register(ActionIds.rollbackCommand, new RollbackHandler(actionExecutor, fileForWriteProvider,
        fileForWriteProvider, splitOptionHandler, errorHandler, fileProvider,
        fileForWriteProvider, mainModel));
    register(ActionIds.copyUrlCommand, new CopyUrlHandler(actionExecutor, fileForWriteProvider,
        fileForWriteProvider, mainModel));
    register(ActionIds.saveRevisionCommand, new SaveRevisionHandler(actionExecutor, fileForWriteProvider,
        errorHandler, fileProvider, fileForWriteProvider, mainModel));
    register(ActionIds.deployMirrorCommand, deployMirrorAction);
    // Each construction creates a new SerialExecutor over the context executor, and
    // SynchronizeHandler is the only holder of it.
    register(ActionIds.synchronizeCommand, new SynchronizeHandler(actionExecutor, progressHandler,
        mainController, projectServices.getRepositories().getProfiles(), mainModel,
        new SerialExecutor(appContext.getExecutor())));
    register(ActionIds.stopCommand, new StopHandler(actionExecutor, progressHandler,
        mainModel));
    // Binds the update-from-SVN composite; its options composite was bound earlier under
    // updateFileFromSvnOptionsCommand.
    register(ActionIds.updateFileFromSvnCommand, updateFileFromSvnAction);
    // Receives the whole application context rather than selected services.
    register(ActionIds.repositoryProfilesCommand, new RepositoryProfilesHandler(actionExecutor, appContext, mainModel));

    // The template and history handlers take identical argument lists and differ only in class.
    register(ActionIds.commitMessageTemplateCommand, new CommitMessageTemplateHandler(actionExecutor, fileProvider, appContext.getUiServices().getDialogFactory().getInputDialog(), mainModel, appContext.getConfiguration()));
    register(ActionIds.commitMessageHistoryCommand, new CommitMessageHistoryHandler(actionExecutor, fileProvider, appContext.getUiServices().getDialogFactory().getInputDialog(), mainModel, appContext.getConfiguration()));
    // Uses the file history manager created earlier; ClearFileHistoryHandler next works on the
    // controller's file history source directly.
    register(ActionIds.fileHistoryCommand, new FileHistoryHandler(actionExecutor, fileHistoryManager, mainModel, appContext.getConfiguration()));
    register(ActionIds.clearFileHistoryCommand, new ClearFileHistoryHandler(actionExecutor, mainController.getFileHistorySource(), mainModel));

    // The log-window commands in this block act on the command registry's target, and several also
    // take the registry itself.
    register(ActionIds.filterRevisionsCommand, new FilterRevisionsHandler(commandRegistry.getCommandTarget(), commandRegistry,
        eventDispatcher, errorHandler, mainController, dialogs));
    register(ActionIds.gotoRevisionCommand, new GotoRevisionHandler(commandRegistry.getCommandTarget(), actionExecutor, dialogs));
    register(ActionIds.searchCommand, new SearchHandler(commandRegistry.getCommandTarget(), actionExecutor, dialogs));
    register(ActionIds.exportLogCommand, ExportLogHandler.create(commandRegistry.getCommandTarget(), commandRegistry,
        appContext.getConfiguration(),
        projectUrlManager, commandRegistry.getCommandOptions(), dialogs));
    register(ActionIds.findNextCommand, new FindNextHandler(commandRegistry.getCommandTarget(), actionExecutor, dialogs));
    // The next/previous-change, refresh-log and stop-log handlers are owned by the command
    // registry and registered as returned.
    register(ActionIds.nextChangeCommand, commandRegistry.getNextChangeHandler());
    register(ActionIds.previousChangeCommand, commandRegistry.getPreviousChangeHandler());
    register(ActionIds.copyMessageCommand, new CopyMessageHandler(commandRegistry.getCommandTarget(),
        appContext.getClipboard(), commandRegistry.getMessageProvider()));
    register(ActionIds.refreshLogCommand, commandRegistry.getRefreshLogHandler());
    register(ActionIds.stopLogCommand, commandRegistry.getStopLogHandler());

    register(ActionIds.logSettingsCommand, new LogSettingsHandler(commandRegistry, dialogs));

    // The map is raw, so the key set cast and the value cast are unchecked. A key that is not a
    // CommandId or a value that is not a CommandHandler throws ClassCastException inside the loop
    // and aborts the constructor.
    final Map handlerMap = mainController.getCommandRegistry().getAdditionalHandlers();
    // Registration order follows the map's own key set iteration order.
    for (final CommandId id : (Set<CommandId>) handlerMap.keySet()) {
      // These are bound after the built-in ids above. If a contributed id repeats one of them, the
      // result depends on how HandlerStore treats a second registration.
      register(id, (CommandHandler) handlerMap.get(id));
    }

    // The toolbar command is bound only when toolbar support is on; status bar and sidebar are
    // bound unconditionally.
    if (LayoutCommandIds.toolbarSupported) {
      register(LayoutCommandIds.toolbarCommand, mainController.getToolbarHandler());
    }
    register(LayoutCommandIds.statusBarCommand, mainController.getStatusBarHandler());
    register(LayoutCommandIds.sidebarCommand, mainController.getSidebarHandler());

    // The view-mode and show-filter toggles all come from ViewToggleHandlers with the same four
    // arguments, with actionExecutor appearing twice.
    register(ActionIds.flatModeCommand, ViewToggleHandlers.createFlatMode(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));
    register(ActionIds.treeModeCommand, ViewToggleHandlers.createTreeMode(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));
    register(ActionIds.listModeCommand, ViewToggleHandlers.createListMode(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));

    // Placed among the toggles, but built from the history model and file provider rather than
    // ViewToggleHandlers.
    register(ActionIds.showHistoryCommand, new ShowHistoryHandler(actionExecutor,
        historyModel, fileForWriteProvider, mainModel));

    register(ActionIds.showIgnoredCommand, ViewToggleHandlers.createShowIgnored(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));
    register(ActionIds.showUnchangedCommand, ViewToggleHandlers.createShowUnchanged(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));
    register(ActionIds.showUnversionedCommand, ViewToggleHandlers.createShowUnversioned(actionExecutor, progressHandler,
        viewModelProvider, actionExecutor));

    // The window-creating handlers come from the context's action source and are keyed by
    // CommandIds.
    final ActionSource actionSource = appContext.getActionSource();

    register(CommandIds.windowNewCommand, actionSource.createNewWindowHandler());
    register(CommandIds.repositoryBrowserCommand, actionSource.createRepositoryBrowserHandler());
    register(CommandIds.showTransactionWindowCommand, actionSource.createTransactionWindowHandler());

    // The string key selects which window the handler shows; these two ids share the factory and
    // differ only in that key.
    register(ActionIds.showMainWindowCommand, mainWindowHandlers.createShowWindowHandler("main"));
    register(ActionIds.showReviewWindowCommand, mainWindowHandlers.createShowWindowHandler("review"));
    // The next and previous window handlers take no argument.
    register(ActionIds.nextWindowCommand, mainWindowHandlers.createNextWindowHandler());
    register(ActionIds.previousWindowCommand, mainWindowHandlers.createPreviousWindowHandler());
    
    //
    // activate windows logic
    //
    register(ActionIds.activateChangesCommand, mainWindowHandlers.createActivateViewHandler("changes"));
    // Each activate command gets a distinct handler from the same factory, told apart by its view
    // name string; the changes view above is built the same way.
    register(ActionIds.activateDirectoriesCommand, mainWindowHandlers.createActivateViewHandler("directories"));
    register(ActionIds.activateFilesCommand, mainWindowHandlers.createActivateViewHandler("files"));
    register(ActionIds.activateOutputCommand, mainWindowHandlers.createActivateViewHandler("output"));
    register(ActionIds.activateTransactionsCommand, mainWindowHandlers.createActivateViewHandler("transactions"));
  }

  /**
   * Delegates the lookup to the store. It is nullable because the store may hold nothing for an
   * id, such as a development-only or non-Mac command that was skipped.
   */
  @Nullable
  public CommandHandler getHandler(@NotNull CommandId commandId) {
    return registry.get(commandId);
  }

  /**
   * Returns the store's collection as a raw Collection; whether it is a copy or a live view
   * depends on HandlerStore.
   */
  @NotNull
  public Collection getHandlers() {
    return registry.getAll();
  }

  /**
   * Each registration this class makes passes through here, so the same settings object goes with
   * every handler bound by the constructor.
   */
  private void register(@NotNull CommandId id, @NotNull CommandHandler handler) {
    registry.register(id, handler, settings);
  }

}
