/*
 * Hosts the main screen: a side drawer, a bottom bar that switches between a home, a nearby-places
 * and a drive-mode fragment, and a banner ad. On creation it reads the private preferences, wires
 * the drawer menu and its distance switch, and locks the drawer until AppPermissions reports the
 * permissions held. When they are held, it asks the fused location client for the last known
 * location and stores it in Constants. Fetching location runs through dialogs: no network shows a
 * retry dialog, and disabled location services send the user to system settings, with
 * onActivityResult checking again on return. Permission results choose between re-requesting,
 * opening app settings or unlocking the drawer, while drive mode being on turns the home, nearby
 * and back actions into the drive fragment's save-route dialog.
 */
package com.example.gpsappstark.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.example.gpsappstark.R
import com.example.gpsappstark.ads.AdsManagerAdmob
import com.example.gpsappstark.databinding.ActivityMainBinding
import com.example.gpsappstark.databinding.DialogLocationBinding
import com.example.gpsappstark.databinding.DialogPermissionBinding
import com.example.gpsappstark.fragments.DriveModeFragment
import com.example.gpsappstark.fragments.HomeFragment
import com.example.gpsappstark.fragments.NearbyPlacesFragment
import com.example.gpsappstark.utils.AppPermissions
import com.example.gpsappstark.utils.AppUtils
import com.example.gpsappstark.utils.Constants
import com.example.gpsappstark.utils.CustomDialog
import com.example.gpsappstark.utils.GoogleMobileAdsConsentManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.FormError
import java.util.HashMap

/**
 * Acts as the drawer menu's item listener itself, which setNavigationViewListener registers, so
 * every menu tap arrives in onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: ActivityMainBinding
    private val TAG = javaClass.simpleName
    /**
     * Assigned in onCreate before any getLocation call, so getLocation must not run before that
     * point.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * The three fragments are created once in onCreate and the same instances are passed to
     * replaceFragment each time a tab is chosen.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var nearbyPlacesFragment: NearbyPlacesFragment
    /**
     * Can be swapped by setOnDataListener, so the save-route dialog and distanceType updates go to
     * whichever instance was set last.
     */
    private lateinit var driveModeFragment: DriveModeFragment
    /**
     * Set when the user is sent to the app details settings screen and consumed by onResume, so
     * permissions are checked again only after that trip.
     */
    private var isPermissionSettingsOpened = false
    private lateinit var sharedPreference: SharedPreferences
    /**
     * One editor is shared by both branches of the distance switch listener; each branch calls
     * apply after its writes.
     */
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The private "GPS" preferences file holds the "checked" switch state and the "distance"
        // unit string.
        sharedPreference = getSharedPreferences("GPS", MODE_PRIVATE)
        editor = sharedPreference.edit()

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)


        AdsManagerAdmob.showAdMobBannerAd(
            this,
            binding.bannerLayout,
            "ca-app-pub-0000000000000000/0000000000"
        )


        // The consent menu item is visible only when Constants.isRegionEEA() returns true.
        binding.navigationView.menu.findItem(R.id.UserConsent)
            .setVisible(Constants.isRegionEEA())


        setNavigationViewListener()

        handleSwitch()


        //get Current Location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (AppPermissions.hasPermissions(this)) {
            // The drawer stays locked closed until permissions are held; loadAds unlocks it later
            // after a grant.
            binding.myDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        } else {
            binding.myDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        }
        // Without permissions no location fetch starts here, and loadAds does not call getLocation
        // after a later grant.
        if (AppPermissions.hasPermissions(this)) {
            getLocation()
        }

        homeFragment = HomeFragment()
        nearbyPlacesFragment = NearbyPlacesFragment()
        driveModeFragment = DriveModeFragment()
        // Runs on every onCreate, so the home tab is the first thing shown.
        replaceFragment(homeFragment)

        //clicks
        binding.ivMenu.setOnClickListener {
            // Opens the drawer only when checkAndRequestPermissions returns true; otherwise that
            // call is left to ask for the missing permissions.
            if (AppPermissions.checkAndRequestPermissions(this)) {
                binding.myDrawerLayout.openDrawer(GravityCompat.START)
            }
        }
        binding.clNearby.setOnClickListener {
            // While drive mode is on, the nearby tab does not switch screens and opens the drive
            // fragment's save-route dialog instead.
            if (Constants.isDriveModeOn()) {
                driveModeFragment.openSaveRouteDialogue()
            } else {
                // Grays both tab icons and labels first, then recolors only the nearby pair blue
                // and turns the home circle gray.
                updateUI()
                binding.ivNearby.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
                binding.tvNearby.setTextColor(resources.getColor(R.color.blue))
                binding.ivDrive.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.tvDrive.setTextColor(resources.getColor(R.color.light_gray))
                binding.ivHome.setBackgroundResource(R.drawable.circle_gray)
                binding.tvTop.visibility = View.VISIBLE
                binding.tvGps.visibility = View.GONE
                // Built as HTML so the second string resource is rendered bold in the title.
                val beforeTextNearby = "${getString(R.string.nearby)} <b>${getString(R.string.places)}</b>"
                binding.tvTop.text = Html.fromHtml(beforeTextNearby)
                replaceFragment(nearbyPlacesFragment)
            }
        }
        // Unlike nearby and home, the drive tab has no drive-mode check and always switches to the
        // drive fragment.
        binding.clDrive.setOnClickListener {
            updateUI()
            binding.ivDrive.setColorFilter(resources.getColor(R.color.blue), PorterDuff.Mode.SRC_IN)
            binding.tvDrive.setTextColor(resources.getColor(R.color.blue))
            binding.ivNearby.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
            binding.tvNearby.setTextColor(resources.getColor(R.color.light_gray))
            binding.ivHome.setBackgroundResource(R.drawable.circle_gray)
            binding.tvTop.visibility = View.VISIBLE
            binding.tvGps.visibility = View.GONE
            val beforeTextDrive = "${getString(R.string.drive)} <b>${getString(R.string.mode)}</b>"
            binding.tvTop.text = Html.fromHtml(beforeTextDrive)
            replaceFragment(driveModeFragment)
        }

        binding.ivHome.setOnClickListener {

            if (Constants.isDriveModeOn()) {
                driveModeFragment.openSaveRouteDialogue()
            } else {
                // The home tab shows the tvGps title and hides tvTop, the reverse of the other two
                // tabs.
                binding.tvGps.visibility = View.VISIBLE
                binding.tvTop.visibility = View.GONE
                binding.ivDrive.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.tvDrive.setTextColor(resources.getColor(R.color.light_gray))
                binding.ivNearby.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
                binding.tvNearby.setTextColor(resources.getColor(R.color.light_gray))
                binding.ivHome.setBackgroundResource(R.drawable.circle_blue)
                replaceFragment(homeFragment)
            }

        }
        // Only onDrawerClosed does any work; the other three callbacks are empty.
        binding.myDrawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(drawerView: View) {
                }

                override fun onDrawerClosed(drawerView: View) {
                    val distanceMenuItem = binding.navigationView.menu.findItem(R.id.Distance)
                    val distanceActionView = distanceMenuItem.actionView
                    val distanceSwitch = distanceActionView!!.findViewById<Switch>(R.id.drawer_switch)
                    // When the drawer closes while drive mode is on, the fragment takes the unit
                    // saved by the switch, falling back to "Killometers" when nothing is stored.
                    if (Constants.isDriveModeOn()) {
                        driveModeFragment.distanceType = sharedPreference.getString("distance", "Killometers")!!
                    }
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            },
        )

    }

    /**
     * Shown when getLocation finds no network; outside touches do not close it, but back still
     * can.
     */
    private fun showNetworkDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_internet_splash_layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The copied parameters are applied after show(), making the dialog full width with height
        // fitted to its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val noInternetAnimation = dialog.findViewById<ImageView>(R.id.noInternetAnimation)
        Glide.with(this)
            .load(R.drawable.no_internet_animation)
            .into(noInternetAnimation)

        dialog.findViewById<View>(R.id.settings)
            .setOnClickListener {
                // Dismisses and retries getLocation, which shows this dialog again if the network
                // is still unavailable.
                dialog.dismiss()
                getLocation()
            }

        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Resets the nearby and drive icons and labels to gray; callers then highlight the tab they
     * select.
     */
    private fun updateUI() {
        binding.ivNearby.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
        binding.ivDrive.setColorFilter(resources.getColor(R.color.light_gray), PorterDuff.Mode.SRC_IN)
        binding.tvDrive.setTextColor(resources.getColor(R.color.light_gray))
        binding.tvNearby.setTextColor(resources.getColor(R.color.light_gray))
    }

    /**
     * Lint is suppressed because the permission check is done by hand inside the method.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // Checks run in a fixed order: network first, then location services, then permission.
        if (AppUtils.isNetworkAvailable(this)) {
            if (!AppUtils.isLocationEnabled(this)) {
                showEnableLocationDialog()
            } else {
                // Either fine or coarse permission is enough; with neither, the method returns
                // quietly and no dialog is shown.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // The listener is bound to this activity, and the last location may be null when
                // no fix is cached.
                mFusedLocationClient.lastLocation
                    .addOnCompleteListener(this) { task -> getLocationResult(task) }
            }
        } else {
            showNetworkDialog()
        }
    }

    /**
     * Writes the coordinates into Constants only for a non-null location, so a null result leaves
     * the previous values in place.
     */
    private fun getLocationResult(task: Task<Location>) {
        try {
            // Reading the result of a failed task throws, which lands in the outer catch and shows
            // the enable-location dialog.
            val location = task.result
            if (location != null) {
                try {
                    Constants.setCurrentLatitude(location.latitude)
                    Constants.setCurrentLongitude(location.longitude)
                } catch (ex: Exception) {
                    Log.e(TAG, "getLocation: ${ex.message}")
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "getLocation: ${ex.message}")
            showEnableLocationDialog()
        }
    }

    /**
     * Not cancelable, so its settings button is the only way out of it.
     */
    private fun showEnableLocationDialog() {
        //Dialog box for enable location
        val bindingDialog = DialogLocationBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingDialog.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)

        //setting parameters
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Looks up noInternetAnimation inside the location dialog's own layout and loads the
        // animated drawable into it with Glide.
        val noInternetAnimation = dialog.findViewById<ImageView>(R.id.noInternetAnimation)
        Glide.with(this)
            .load(R.drawable.no_internet_animation)
            .into(noInternetAnimation)
        dialog.show()
        dialog.window!!.attributes = lp
        bindingDialog.settings.setOnClickListener {
            dialog.dismiss()
            val intent=Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Request code 1122 is what onActivityResult matches on when the user comes back from
            // the location settings screen.
            startActivityForResult(intent,1122)

        }
    }

    /**
     * Ignores resultCode and checks only whether location services are now on, showing the dialog
     * again until they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==1122){
            if (!AppUtils.isLocationEnabled(this)) {
                showEnableLocationDialog()
            } else {
                getLocation()
            }
        }
    }

    /**
     * Swaps the content of frame_layout without adding to the back stack, so back never returns to
     * a previous tab; onBackPressed handles back instead.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Back closes the drawer first, then, in drive mode, offers to save the route, and otherwise
     * asks before exiting; super is never called.
     */
    override fun onBackPressed() {
        if (binding.myDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.myDrawerLayout.closeDrawer(GravityCompat.START)
        } else if (Constants.isDriveModeOn()) {
            driveModeFragment.openSaveRouteDialogue()
        } else {
            exitDialogCustom()
        }
    }

    /**
     * Collects only the denied results; when none are denied, including an empty result array,
     * loadAds runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AppPermissions.PERMISSION_REQUEST_CODE) {
            // A HashMap does not keep request order, so the denied permission picked below follows
            // hash order.
            val perms: MutableMap<String, Int> = HashMap()
            var count = 0
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    perms[permissions[i]] = grantResults[i]
                    count++
                }
            }
            if (count == 0) {
                loadAds()
            } else {
                // only the first denied permission decides which dialog is shown
                for ((permName) in perms) {
                    // A true rationale flag means the user may still be asked in-app, so
                    // showDialog(false) asks again; false leads to showDialog(true) and the app
                    // settings screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permName,
                        )
                    ) {
                        showDialog(false)
                        break
                    } else {
                        showDialog(true)
                        break
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so each trip to settings is checked only once.
        if (isPermissionSettingsOpened) {
            isPermissionSettingsOpened = false
            if (AppPermissions.hasPermissions(this)) {
                loadAds()
            }
        }
    }

    /**
     * Unlocks the drawer and shows CustomDialog for 500 ms, dismissing it on the main looper.
     */
    private fun loadAds() {
        binding.myDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)

        CustomDialog.showDialog(this)
        Handler(Looper.getMainLooper()).postDelayed({
            CustomDialog.dismissDialog()

        }, 500)
    }

    /**
     * With isSettings true, allow opens this app's details screen; with false, it asks for the
     * permissions again through AppPermissions.
     */
    private fun showDialog(isSettings: Boolean) {

        Log.e("TAG", "showDialog: $isSettings")
        val bindingDialog = DialogPermissionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingDialog.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back can cancel it, but outside touches cannot.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        //setting parameters
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT


        dialog.show()
        dialog.window!!.attributes = lp

        bindingDialog.tvSkip.setOnClickListener {
            dialog.dismiss()
        }

        bindingDialog.tvAllow.setOnClickListener {
            dialog.dismiss()

            if (isSettings) {
                // That action string is the platform's app details settings action; the package
                // URI points it at this app.
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", packageName, null),
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Makes onResume check the permissions again once the user comes back from
                // settings.
                isPermissionSettingsOpened = true
            } else {
                AppPermissions.checkAndRequestPermissions(this)
            }
        }
    }

    /**
     * Shown by onBackPressed; yes calls finishAffinity, which finishes this activity and those
     * below it in the task with the same affinity.
     */
    private fun exitDialogCustom() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_exit)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        //setting parameters
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        val exitAnimation = dialog.findViewById<ImageView>(R.id.exitAnimation)
        Glide.with(this)
            .load(R.drawable.exit_animation)
            .into(exitAnimation)

        //Setting elements
        dialog.findViewById<View>(R.id.no)
            .setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.yes)
            .setOnClickListener {
                dialog.dismiss()
                finishAffinity()
            }
        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Replaces the stored drive fragment with the caller's instance; a null argument throws
     * because of the non-null assertion.
     */
    fun setOnDataListener(myFragment: DriveModeFragment?) {
        driveModeFragment = myFragment!!
    }

    private fun setNavigationViewListener() {
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(
            this,
        )
    }

    /**
     * The switch lives in the Distance menu item's action view; on is "Miles", off is
     * "Killometers".
     */
    private fun handleSwitch() {
        val menuItem: MenuItem = binding.navigationView.menu.findItem(R.id.Distance)
        val view: View = menuItem.actionView!!
        val switcher = view.findViewById<Switch>(R.id.drawer_switch)

        // Initialise with current preference
        switcher.isChecked = sharedPreference.getBoolean("checked", false)
        switcher.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
            // save value
            if (b) {
                // Both keys are written together so the switch state and the unit string always
                // agree.
                editor.putString("distance", "Miles")
                editor.putBoolean("checked", true)
                editor.apply()
            } else {
                editor.putString("distance", "Killometers")
                editor.putBoolean("checked", false)
                editor.apply()
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Menu ids not listed here do nothing, but the drawer still closes and true is returned.
        when (item.itemId) {
            R.id.Aboutus -> {
                var version = ""
                val manager = packageManager
                var info: PackageInfo? = null
                try {
                    info = manager.getPackageInfo(this.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // Uses the versionName of this app's PackageInfo as the text shown in the about
                // dialog.
                version = info!!.versionName
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.aboutus_layout)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.findViewById<TextView>(R.id.appVersion).text = version
                dialog.findViewById<View>(R.id.ok)
                    .setOnClickListener { dialog.dismiss() }
                dialog.show()
                val window = dialog.window
                // Applied after show() so the about dialog spans the full width.
                window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }

            R.id.PrivacyPolicy -> {
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle(resources.getString(R.string.privacypolicy))
                alertDialog.setMessage(resources.getString(R.string.privacy_text))
                alertDialog.setPositiveButton(android.R.string.yes) { dialog, which ->
                    dialog.dismiss()
                }
                alertDialog.show()
            }

            // Tries the store app's market URI first; if no app handles it, the
            // ActivityNotFoundException leads to the web store page.
            R.id.Rateus -> try {
                this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                this.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")),
                )
            }

            R.id.ShareApp -> {
                run {
                    val myIntent = Intent(Intent.ACTION_SEND)
                    myIntent.type = "text/plain"
                    // Shares a fixed listing link, not one built from packageName as Rate us does.
                    var shareBody = "https://play.google.com/store/apps/details?id=com.gps.maps.navigations.and.directions"
                    myIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(Intent.createChooser(myIntent, "choose one"))
                }
            }

            R.id.UserConsent -> {
                val consentManager = GoogleMobileAdsConsentManager.getInstance(this)
                // Opens the consent privacy options form; any FormError passed to the callback is
                // ignored.
                consentManager!!.showPrivacyOptionsForm(this) { formError: FormError? -> }
            }
        }
        binding.myDrawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Registered as the activity is built, because result launchers must be registered before the
     * activity starts; on denial it offers the app settings screen in a non-cancelable dialog.
     */
    val requestPermissionLauncher:ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                showDialog(
                    "",
                    "You have denied some permissions. Allow all Permissions at[AppSettings] > [Permissions]",
                    "Go to AppSettings",
                    { d: DialogInterface, _: Int ->
                        d.dismiss()
                        val intent =
                            Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", packageName, null),
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    },
                    "Cancel",
                    { d: DialogInterface, _: Int -> d.dismiss() },
                    false,
                )

            }
        }

    /**
     * Builds, shows and returns an androidx AlertDialog so that callers can keep or dismiss it; an
     * empty title gives a dialog with no visible heading text.
     */
    private fun showDialog(
        title: String,
        msg: String,
        positiveLabel: String,
        positiveOnClick: DialogInterface.OnClickListener,
        negativeLabel: String,
        negativeOnClick: DialogInterface.OnClickListener,
        isCancelAble: Boolean,
    ): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setCancelable(isCancelAble)
        builder.setMessage(msg)
        builder.setPositiveButton(positiveLabel, positiveOnClick)
        builder.setNegativeButton(negativeLabel, negativeOnClick)
        val mAlertDialog = builder.create()
        mAlertDialog.show()
        return mAlertDialog
    }
}
