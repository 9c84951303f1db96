package ru.nordelor.app.presentation.usericon

import android.net.Uri

import androidx.compose.runtime.Composer

/**
 * Stores every screen argument so the body can be called again later with only a composer and
 * changed bits, both passed last.
 */
private class UserIconEditorScreenContent(
    private val state: UserIconEditorUiState,
    private val callback1: Function1<Uri?, Unit>,
    private val callback2: Function1<String, Unit>,
    private val callback3: Function1<String, Unit>,
    private val callback4: Function1<String, Unit>,
    private val callback5: Function1<String, Unit>,
    private val action1: () -> Unit,
    private val action2: () -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        userIconEditorScreenBody(
            state,
            callback1,
            callback2,
            callback3,
            callback4,
            callback5,
            action1,
            action2,
            flags,
            composer,
            changed
        )
    }
}
