package com.im.yxt.koin

import com.im.yxt.common.network.base.retrofit.provideApiService
import com.im.yxt.database.AppDatabaseProvider
import com.im.yxt.repo.auth.AuthLocalDataSource
import com.im.yxt.repo.auth.AuthRepository
import com.im.yxt.repo.chat.ChatRepository
import com.im.yxt.repo.chat.IChatRepository
import com.im.yxt.repo.chat.LocalChatRepository
import com.im.yxt.repo.contract.ContractRepository
import com.im.yxt.repo.contract.IContractRepository
import com.im.yxt.repo.friend.FriendRepository
import com.im.yxt.repo.friend.IFriendRepository
import com.im.yxt.repo.friend.LocalFriendRepository
import com.im.yxt.repo.group.GroupRepository
import com.im.yxt.repo.group.IGroupRepository
import com.im.yxt.repo.group.LocalGroupMemberRepository
import com.im.yxt.repo.message.LocalMessageRepository
import com.im.yxt.repo.signin.ISignInRepository
import com.im.yxt.repo.signin.SignInRepository
import com.im.yxt.repo.user.IUserInfoRepository
import com.im.yxt.repo.user.LocalUserInfoRepository
import com.im.yxt.repo.user.UserInfoRepository
import com.im.yxt.ui.screen.login.LoginViewModel
import com.im.yxt.ui.screen.main.chat.ChatsViewModel
import com.im.yxt.ui.screen.main.friend.FriendViewModel
import com.im.yxt.ui.screen.register.RegisterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val startKoinModule: Module = module {
    // viewModelOf fills every constructor argument with get().
    viewModelOf(::LoginViewModel)
    viewModelOf(::RegisterViewModel)

    // it.get() reads the first injected parameter, so every request must pass one through
    // parametersOf.
    single { LocalUserInfoRepository(androidContext(), it.get()) }
    single { SignInRepository(get()) }
    single { UserInfoRepository(get()) }
    
    // 注册认证仓库
    single { AuthRepository(get(), get()) }
    
    // 为 LoginViewModel 注册依赖
    viewModel { (userId: String) ->
        LoginViewModel(
            get(),
            get { parametersOf(userId) }
        )
    }
}

/**
 * A factory calls AppDatabaseProvider.get on every resolution, with the uid given in that request.
 */
val mainSiteKoinModule: Module = module {

    // 按用户 id 提供数据库
    factory { (uid: String) ->
        AppDatabaseProvider.get(
            context = androidContext(),
            uid = uid
        )
    }

    // A single keeps the instance built on its first request, so the userId passed then stays in
    // use; later parameters do not create a new instance.
    single { (userId: String) -> 
        LocalChatRepository(
            context = androidContext(), 
            userId = userId
        )
    }

    // The cast binds the definition as IChatRepository, so it is looked up by the interface type.
    single { 
        ChatRepository(
            api = get(),
            localRepository = get(),
            userId = get()
        ) as IChatRepository
    }

    single { (userId: String) ->
        LocalFriendRepository(
            context = androidContext(),
            userId = userId
        )
    }

    // The local repository is fetched without parameters, so it relies on the userId-keyed single
    // having been created already.
    single { 
        FriendRepository(
            apiService = get(),
            localRepository = get()
        ) as IFriendRepository
    }

    single { 
        GroupRepository(
            apiService = get(),
            localRepository = get()
        ) as IGroupRepository
    }
    
    // 注册 LocalMessageRepository
    single { (userId: String) ->
        LocalMessageRepository(
            context = androidContext(),
            userId = userId
        )
    }

    // 注册 AuthLocalDataSource
    single { (userId: String) ->
        AuthLocalDataSource(
            context = androidContext(),
            uid = userId
        )
    }
    
    // 注册 AuthRepository
    single { 
        // The lambda defers building AuthLocalDataSource until it is called; each call builds a
        // new one from androidContext and a String resolved at that moment, not the single
        // registered above.
        AuthRepository(
            apiService = get(),
            localDataSourceProvider = { AuthLocalDataSource(androidContext(), get()) }
        )
    }

    // 联系人仓库
    factory<IContractRepository> { (contractKW: String) ->
        ContractRepository(apiService = get(), contractKW = contractKW)
    }

    // 登录仓库
    factory<ISignInRepository> {
        // A factory builds a new SignInRepository on every injection.
        SignInRepository(
            apiService = get(),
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
    factory<IUserInfoRepository> {
        UserInfoRepository(apiService = get())
    }

    // 本地用户信息仓库
    factory { (userId: String) ->
        LocalUserInfoRepository(
            context = get(),
            userId = userId
        )
    }
    
    // 为 ChatsViewModel 注册依赖
    viewModel { (userId: String) ->
        ChatsViewModel(
            chatRepository = get { parametersOf(userId) },
            localChatRepository = get { parametersOf(userId) },
            groupRepository = get { parametersOf(userId) },
            friendRepository = get { parametersOf(userId) },
            localMessageRepository = get { parametersOf(userId) },
            localGroupMemberRepository = get { parametersOf(userId) },
            authRepository = get(),
            authLocalDataSource = get { parametersOf(userId) }
        )
    }
    
    // 为 FriendViewModel 注册依赖
    viewModel { (userId: String) ->
        FriendViewModel(
            friendRepository = get { parametersOf(userId) },
            localFriendRepository = get { parametersOf(userId) },
            authRepository = get()
        )
    }
    
}

// 网络模块
val networkModule: Module = module {
    // 提供 ApiService 实例
    single { provideApiService() }
}
