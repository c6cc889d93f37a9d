/*
 * Shows a profile edit form in Compose. It builds a profile view model from the application
 * container and an options view model backed by a database DAO, then collects their flows as
 * state. The loaded profile is copied into local form state that the text fields edit. Keyed
 * effects fill the form when data arrives, navigate back once the save flag turns true, and show
 * each error in a snackbar before clearing it. The Save button passes the view model and the
 * form's state holders to RegistrationAction, and inputTextStyle gives every field the same
 * right-aligned style.
 */
package app.affiliate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.otp.RegistrationAction
import app.billing.db.CommonUtils
import icons.AddRuleTargetUserIcon
import app.invite.ProfileOptionsViewModel
import app.invite.ProfileViewModel
import app.invite.ViewModelFactory
import app.navbar.OutlinedTextFieldColors
import app.theme.AppTypography
import app.util.UserIdFormatter
import app.viewmodel.OptionsViewModelFactory
import com.melmenix.resid.android.MyApplication

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(onBack: () -> Unit) {
    // Catches the system back gesture so it leaves through the same onBack callback that a
    // successful save uses.
    BackHandler { onBack() }

    val context = LocalContext.current.applicationContext
    // The cast needs the application object to be MyApplication; any other Application subclass
    // makes it throw ClassCastException here.
    val container = (context as MyApplication).container
    val factory = ViewModelFactory(
        container.getProfileFlowHolder(),
        container.getApiRepository(),
        container.getAppLogger()
    )
    val profileViewModel = viewModel<ProfileViewModel>(factory = factory)

    val profile by profileViewModel.profileState.collectAsState()
    val uiState by profileViewModel.uiState.collectAsState()
    val db = CommonUtils.db
    // The factory is built on every recomposition. `viewModel` uses it only when no
    // ProfileOptionsViewModel exists yet, so later ones go unused.
    val profileHolder = db.businessDao()
    val editFactory = OptionsViewModelFactory(profileHolder)
    val optionsViewModel = viewModel<ProfileOptionsViewModel>(factory = editFactory)

    // Until the DAO-backed flow emits, the dropdown sees an empty list, so it shows no items and
    // the form has no default option.
    val editState = optionsViewModel.getEditableState().collectAsState(initial = emptyList())
    
    // Keyed on Unit, so load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        optionsViewModel.load()
    }

    val scrollState = rememberScrollState()

    val snackbarHostState = remember { SnackbarHostState() }

    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val selectedOption = remember { mutableStateOf("") }
    val isExpanded = remember { mutableStateOf(false) }

    // True while no request is running; it is used only as the Save button's enabled flag, so the
    // button cannot be pressed twice during a save.
    val loading = !uiState.isLoading

    // Fill the form from the loaded profile and the available options
    LaunchedEffect(profile, editState.value) {
        // The effect restarts whenever the profile or the option list changes, and it does nothing
        // while the profile is still null.
        val current = profile ?: return@LaunchedEffect
        // splitName returns a pair: the first part fills the first-name field and the second part
        // fills the last-name field. Any new profile emission overwrites whatever the user has
        // typed in these fields and in the email field.
        firstName.value = UserIdFormatter.splitName(current.fullName).first
        lastName.value = UserIdFormatter.splitName(current.fullName).second
        email.value = current.email.orEmpty()
        // The first option is filled in only while nothing is selected, so the user's choice
        // survives reloads. For example, with options A and B and an empty selection the field
        // becomes "A". If the list is empty the field stays blank, and the next list emission
        // fills it.
        if (selectedOption.value.isEmpty()) {
            selectedOption.value = editState.value.firstOrNull()?.toString().orEmpty()
        }
    }

    val isSaved = uiState.isSaved
    LaunchedEffect(isSaved) {
        // Null and false both stop here, so onBack runs only when the key changes to true.
        if (isSaved != true) return@LaunchedEffect
        onBack()
    }

    var errorMessage: String? = uiState.errorMessage
    LaunchedEffect(errorMessage) {
        val error = errorMessage ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed, so clearError runs only after the
        // message has been shown. If a different message arrives first, the effect restarts, the
        // running snackbar is cancelled, and clearError is skipped for the old message.
        snackbarHostState.showSnackbar(error)
        profileViewModel.clearError()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied before verticalScroll, so it stays outside the scrolling content.
        // imePadding comes after it, so the content grows by the keyboard's height and the lower
        // fields can scroll above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(Color(0xFFF7F7F7))
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .verticalScroll(scrollState)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            Box(
                modifier = Modifier.size(80.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                Icon(
                    imageVector = AddRuleTargetUserIcon.addRuleTargetUserIcon,
                    contentDescription = "",
                    tint = Color(0xFF63C2A3),
                    modifier = Modifier.size(80.dp)
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            val firstNameVal = firstName.value
            val inputTextStyle = inputTextStyle()
            OutlinedTextField(
                value = firstNameVal,
                onValueChange = { firstName.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                singleLine = true,
                label = { Text("First name") },
                textStyle = inputTextStyle,
                colors = OutlinedTextFieldColors.whiteOutlinedColors()
            )

            Spacer(modifier = Modifier.height(12.dp))

            val lastNameVal = lastName.value
            val lastNameTextStyle = inputTextStyle()
            OutlinedTextField(
                value = lastNameVal,
                onValueChange = { lastName.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                singleLine = true,
                label = { Text("Last name") },
                textStyle = lastNameTextStyle,
                colors = OutlinedTextFieldColors.whiteOutlinedColors()
            )

            Spacer(modifier = Modifier.height(12.dp))

            val expanded = isExpanded.value
            val onExpandedChange = { expandedValue: Boolean ->
                isExpanded.value = expandedValue
                Unit
            }
            // Tapping the anchored field reports the new expanded value through onExpandedChange,
            // and isExpanded holds that value between recompositions.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = onExpandedChange
            ) {
                // The field is read-only and ignores typing, so a value can only come from a menu
                // item.
                OutlinedTextField(
                    value = selectedOption.value,
                    onValueChange = { },
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    readOnly = true,
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    textStyle = inputTextStyle()
                )
                ExposedDropdownMenu(
                    expanded = isExpanded.value,
                    onDismissRequest = { isExpanded.value = false }
                ) {
                    // Options can be any type; each one is shown and stored by its toString value,
                    // so the stored selection is text rather than the option object.
                    editState.value.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option.toString()) },
                            onClick = {
                                selectedOption.value = option.toString()
                                isExpanded.value = false
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            val emailVal = email.value
            val emailTextStyle = inputTextStyle()
            val options = KeyboardOptions(keyboardType = KeyboardType.Email)
            OutlinedTextField(
                value = emailVal,
                onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                singleLine = true,
                keyboardOptions = options,
                label = { Text("Email") },
                textStyle = emailTextStyle,
                colors = OutlinedTextFieldColors.whiteOutlinedColors()
            )

            Spacer(modifier = Modifier.height(24.dp))

            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF5185FF)
            )
            // RegistrationAction receives the MutableState holders themselves, not their current
            // strings, together with the view model and the option list.
            Button(
                onClick = RegistrationAction(profileViewModel, firstName, lastName, email, editState, selectedOption),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp),
                enabled = loading,
                shape = RoundedCornerShape(8.dp),
                colors = buttonColors
            ) {
                // The spinner replaces the label while a request runs; at that time the button is
                // also disabled through loading.
                if (uiState.isLoading) {
                    CircularProgressIndicator()
                } else {
                    Text("Save")
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
        }

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.Companion.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Each call builds a new TextStyle with the same values. Right alignment makes field text end at
 * the trailing edge in every field that uses this style.
 */
@Composable
fun inputTextStyle(): TextStyle {
    return TextStyle(
        fontFamily = AppTypography.fontFamily,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        textAlign = TextAlign.Right
    )
}
