/*
 * Declares the Koin dependency graph in two modules. The first serves the screens and stores used
 * before anyone signs in. The second serves everything tied to a signed-in user, whose database
 * and repositories take the user id as a request parameter. A definition's own get() calls are
 * resolved only when it is first requested, so its dependencies only need to be loaded by then.
 * Singles in the second module keep the parameters of their first request, so
 * reloadMainSiteKoinModule has to run when a session ends, before the next user's objects are
 * requested.
 */
package com.im.yxt.koin

import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.repo.auth.AuthRepository
import com.im.yxt.repo.contract.ContractRepository
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.signin.ISignInRepository
import com.im.yxt.repo.signin.SignInRepository
import com.im.yxt.repo.user.LocalUserInfoRepository
import com.im.yxt.repo.user.UserInfoRepository
import com.im.yxt.ui.screen.login.LoginViewModel
import com.im.yxt.ui.screen.login.register.RegisterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds the signed-out definitions. reloadMainSiteKoinModule never unloads this module, so its
 * singles live as long as the Koin container.
 */
val startKoinModule: Module = module {
    // viewModelOf fills every constructor parameter of the referenced class with get(), so each
    // parameter type must be resolvable from the loaded modules when the ViewModel is first
    // created.
    viewModelOf(::LoginViewModel)
    viewModelOf(::RegisterViewModel)

    // it.get() takes the user id from the request's parameters by its inferred type. Because this
    // is a single, the id passed on the first request is the one kept, and parameters passed by
    // later requests are ignored.
    single { LocalUserInfoRepository(androidContext(), it.get()) }
    single { SignInRepository(get()) }
    single { UserInfoRepository(get()) }
    
    // 注册认证仓库
    single { AuthRepository(get(), get()) }
    
    // 为 LoginViewModel 注册依赖
    viewModel(definition = LoginViewModelDefinition)

    viewModel(definition = StartViewModelDefinition)
    viewModel(definition = ForgetPwdViewModelDefinition)
    single(definition = DataStoreManagerDefinition)
    single(definition = DataStoreDefinition)
}

/**
 * Holds everything scoped to one signed-in user. Unloading it and loading it again is the only
 * step in this file that discards the singles built here.
 */
val mainSiteKoinModule: Module = module {

    // 按用户 id 提供数据库
    factory { (uid: String) ->
        AppDatabaseProvider.get(
            context = androidContext(),
            userId = uid
        )
    }

    // A single keeps the instance built on its first request, so the userId passed then stays in
    // use until the session ends (reloadMainSiteKoinModule); later parameters do not create a new instance.
    single(definition = LocalChatRepositoryFactory)

    // The definition's declared type binds it as IChatRepository, so it is looked up by the
    // interface type.
    single(definition = ChatRepositoryDefinition)

    single(definition = LocalFriendRepositoryFactory)

    single(definition = FriendRepositoryDefinition)

    single(definition = GroupRepositoryFactory)
    single(definition = LocalGroupRepositoryFactory)
    
    // 注册 LocalMessageRepository
    single(definition = LocalMessageRepositoryDefinition)
    single(definition = MessageRepositoryFactory)
    // 聊天页
    viewModel(definition = MessageViewModelDefinition)

    // 注册 AuthLocalDataSource
    single(definition = AuthLocalDataSourceDefinition)
    
    // 注册 AuthRepository
    single(definition = AuthRepositoryDefinition)

    // 联系人仓库
    factory<IContractRepository> { (contractKW: String) ->
        ContractRepository(api = get(), uid = contractKW)
    }

    // 登录仓库
    factory<ISignInRepository> {
        // Each request for ISignInRepository builds a new instance here. This is separate from the
        // SignInRepository single in startKoinModule, which is bound to the concrete class, so the
        // two lookups never return the same object.
        SignInRepository(
            api = get(),
        )
    }

    // 本地群成员仓库
    factory { (userId: String) ->
        LocalGroupMemberRepository(
            context = get(),
            userId = userId
        )
    }

    // 用户信息仓库
    factory(definition = UserInfoRepositoryDefinition)

    // 主页、会话列表、实名认证、青少年模式
    viewModel(definition = MainViewModelDefinition)
    // Koin keeps one instance of each viewModel definition per ViewModelStoreOwner, so these are
    // rebuilt for each new owner rather than shared across the app like the singles above.
    viewModel(definition = ChatsViewModelDefinition)
    viewModel(definition = IdentifyViewModelFactory)
    viewModel(definition = VerifyViewModelFactory)
    viewModel(definition = TeenagerViewModelDefinition)
    viewModel(definition = TeenagerPwdViewModelDefinition)

    // 本地用户信息仓库
    factory { (userId: String) ->
        LocalUserInfoRepository(
            context = get(),
            userId = userId
        )
    }

    // 用户协议 / 隐私政策网页
    viewModel(definition = WebViewModelDefinition)

    // 通讯录：好友列表、搜索与申请、个人资料、私聊设置
    viewModel(definition = FriendViewModelDefinition)
    // Each definition value is stored as the lambda Koin runs on a request. None of them runs
    // while the module is being declared, so declaring them here in any order creates nothing yet.
    viewModel(definition = FriendFilterViewModelDefinition)
    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = AddFriendViewModelFactory)
    viewModel(definition = ApplyFriendListViewModelFactory)
    viewModel(definition = ChooseViewModelDefinition)
    viewModel(definition = PersonInfoViewModelDefinition)
    viewModel(definition = PersonalSettingViewModelDefinition)

    // 转发、收藏、聊天记录、预览、文件、举报、系统消息
    viewModel(definition = ForwardViewModelFactory)
    viewModel(definition = CollectViewModelFactory)
    viewModel(definition = RecordViewModelDefinition)
    viewModel(definition = RecordFileViewModelDefinition)
    viewModel(definition = RecordImgVideoViewModelDefinition)
    viewModel(definition = RecordLinkViewModelDefinition)
    viewModel(definition = PreviewViewModelDefinition)
    viewModel(definition = FileViewModelDefinition)
    viewModel(definition = ReportViewModelDefinition)
    viewModel(definition = SysViewModelFactory)
    viewModel(definition = SysDetailViewModelFactory)

    // 群组：群列表、群设置、成员、管理、公告、文件、入群申请、二维码、输入
    viewModel(definition = GroupListViewModelFactory)
    viewModel(definition = GroupSettingViewModelDefinition)
    viewModel(definition = GroupMemberViewModelDefinition)
    viewModel(definition = ChooseMemViewModelDefinition)
    viewModel(definition = IntroductionViewModelDefinition)
    viewModel(definition = InputViewModelDefinition)
    viewModel(definition = ManageViewModelDefinition)
    viewModel(definition = ManagerViewModelDefinition)
    viewModel(definition = MuteViewModelDefinition)
    viewModel(definition = GroupTransferViewModelDefinition)
    viewModel(definition = NoticeViewModelFactory)
    viewModel(definition = FileShareViewModelDefinition)
    viewModel(definition = ApplyGroupListViewModelFactory)
    viewModel(definition = QRViewModelDefinition)
    viewModel(definition = ScanViewModelFactory)

    // 我的：个人页、设置、个人信息、意见反馈、修改密码、隐私设置、黑名单、关于
    viewModel(definition = MineViewModelDefinition)
    viewModel(definition = SettingViewModelDefinition)
    viewModel(definition = MyUserInfoViewModelDefinition)
    viewModel(definition = FeedbackViewModelDefinition)
    viewModel(definition = ModifyPwdViewModelDefinition)
    viewModel(definition = PrivacySetViewModelDefinition)
    viewModel(definition = BlackListViewModelDefinition)
    viewModel(definition = RelationViewModelFactory)

    // 契约：广场、已参与、详情、发布、转发、偏好设置、签到
    viewModel(definition = ContractViewModelDefinition)
    viewModel(definition = ContractBoxViewModelDefinition)
    viewModel(definition = ContractJoinViewModelDefinition)
    viewModel(definition = ContractDetailViewModelDefinition)
    viewModel(definition = PublishViewModelDefinition)
    viewModel(definition = ContractForwardViewModelDefinition)
    viewModel(definition = ContractSettingViewModelDefinition)
    viewModel(definition = SignInViewModelDefinition)
}

/**
 * 会话结束（退出、强制下线、注销）：丢弃按上一用户 id 与数据库建好的 single，
 * 再装回模块，登录页照常取用，下一次登录为新用户重建。
 */
fun reloadMainSiteKoinModule() {
    // Unloading first closes the singles built for the previous user, including those that
    // captured that user's id. Loading again restores only the definitions, so each single is
    // built lazily with the parameters of its next request.
    unloadKoinModules(mainSiteKoinModule)
    loadKoinModules(mainSiteKoinModule)
}
