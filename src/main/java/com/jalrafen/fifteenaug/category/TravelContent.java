/*
 * Holds app-wide values as static members. These are a server base URL with two URLs built from
 * it, a set of server-relative endpoint paths, a shared selection index, a
 * density-independent-pixel converter, and four arrays of prebuilt HTML fragments: travel notes,
 * per-day schedules, flight tables and destination write-ups. Nothing here is final, so each field
 * is a single mutable slot that any code can read or replace, and a change is seen by every later
 * reader. Static initializers run once, in textual order, when the class is first used; that is
 * when the derived URLs and all the HTML strings are built. The HTML fragments carry tags, inline
 * colors and character references such as &#176; and &nbsp;, so they read correctly only once
 * rendered as HTML.
 */
package com.jalrafen.fifteenaug.category;

import android.content.Context;
import android.util.TypedValue;

/**
 * Has only static members, so it is used through the class name. The compiler-supplied public
 * constructor still allows instances, but an instance holds no state of its own and shares every
 * value below.
 */
public class TravelContent {

	/**
	 * Must stay above indexUrl and mediaUrl. Java runs static initializers in textual order, and
	 * naming this field by its simple name from an earlier initializer is an illegal forward
	 * reference. A qualified reference placed earlier would read null and yield "null/index.php".
	 * It has no trailing slash, which is why the paths that extend it below each begin with one.
	 * Reassigning it later changes only this field.
	 */
	public static String baseUrl="http://203.0.113.10/istanbul";

	/**
	 * Built once, at class initialization, by concatenating the then-current baseUrl with
	 * "/index.php". For a baseUrl of "B" it holds "B/index.php". The result is its own String from
	 * then on, so a later assignment to baseUrl leaves it unchanged. Code that replaces baseUrl
	 * must reassign this field too to keep the two in step.
	 */
	public static String indexUrl=baseUrl+"/index.php";
	/**
	 * Ends in a slash, so it works as a prefix: a value concatenated onto it becomes the last path
	 * segment. For example, appending "42" gives "/api/example/gallery/id/42". The value is
	 * inserted as-is, so a '/', '?' or space inside it would alter the path unless it is encoded
	 * first.
	 */
	public static String galleryPath="/api/example/gallery/id/";
	/**
	 * Unlike galleryPath it has no trailing slash, so it names a fixed endpoint rather than a
	 * prefix. An identifier concatenated directly would run into the last segment, e.g.
	 * "/api/example/galleryup5", instead of adding a new one.
	 */
	public static String galleryUploadPath="/api/example/galleryup";
	
	/**
	 * A relative path only: it starts with a slash and has no scheme or host, so it becomes a full
	 * address only after being joined to a base. Because baseUrl and indexUrl both end without a
	 * slash, plain concatenation with either puts exactly one separator between them.
	 */
	public static String messagesPath="/api/example/messages";
	/**
	 * Kept as a separate literal even though it shares the "/api/example/" prefix with
	 * messagesPath. No path here is derived from another, so changing that common prefix means
	 * editing every path string one by one.
	 */
	public static String readMessagesPath="/api/example/readmess";
	
	/**
	 * Takes no trailing value. With no ending slash, anything appended directly merges into the
	 * "fpassword" segment, so any extra data has to be sent some other way than by extending the
	 * path.
	 */
	public static String forgotPasswordPath="/api/example/fpassword";
	
	/**
	 * Another prefix path that ends in a slash. Appending "U7" gives
	 * "/api/example/getDealerMember/usercode/U7". An empty appended string leaves a path that ends
	 * in the bare slash, and null concatenated by '+' becomes the text "null" rather than failing.
	 */
	public static String dealerMemberPath="/api/example/getDealerMember/usercode/";
	/**
	 * Derived at class initialization like indexUrl, and equally frozen against later changes to
	 * baseUrl. It ends in a slash, so a file name appended to it forms the last segment:
	 * "photo.jpg" gives baseUrl + "/media/photo.jpg". A name that itself starts with '/' would
	 * produce a double slash.
	 */
	public static String mediaUrl=baseUrl+"/media/";
	/**
	 * A different string from galleryUploadPath ("uploadimage" versus "galleryup"). Choosing one
	 * over the other sends a request to a different endpoint even though both names mention
	 * uploading.
	 */
	public static String uploadImagePath="/api/example/uploadimage";
	/**
	 * Public, static and not final, so an assignment from anywhere takes effect for every later
	 * reader. Strings are immutable, so reassigning the field is the only way its value can
	 * change.
	 */
	public static String loginPath="/api/example/userlogin";
	/**
	 * Prefix path with a trailing slash. Appending "D1" gives
	 * "/api/example/participants/dealercode/D1". Adding a second value after that needs its own
	 * '/' between the two, since none is supplied here.
	 */
	public static String participantsPath="/api/example/participants/dealercode/";
	/**
	 * Differs from feedbackDataPath only in its last segment ("feedback" versus "fbdata"). The two
	 * are independent literals, so renaming one does not affect the other.
	 */
	public static String feedbackPath="/api/example/feedback";
	/**
	 * No trailing slash, so it is a complete endpoint path rather than a prefix. It has to be
	 * joined to a base the same way as the other relative paths before it can be requested.
	 */
	public static String feedbackDataPath="/api/example/fbdata";
	/**
	 * Ends at the "survey" segment with no slash or query string. Anything appended is taken as
	 * part of that segment unless it starts with its own separator.
	 */
	public static String surveyPath="/api/example/survey";
	
	/**
	 * Fixed endpoint path with no placeholder segment. As with every field here, reassigning it
	 * redirects every later use for as long as the class stays loaded.
	 */
	public static String changePasswordPath="/api/example/changepass";
	
	/**
	 * Independent of the itineraryTables array below. That array's HTML is built from literals at
	 * class initialization, so nothing obtained through this path changes it unless code writes
	 * into the array.
	 */
	public static String itineraryPath="/api/example/itinerary";
	
	/**
	 * Holds the same text as testPath2 and testPath3. Identical string literals refer to one
	 * interned String, so at class initialization all three fields point at the same object and
	 * compare equal even with ==. That stays true only until one of them is reassigned.
	 */
	public static String testPath="/api/example/test";
	/**
	 * Starts out referring to the same interned String as testPath. Reassigning this field leaves
	 * the other two unchanged.
	 */
	public static String testPath2="/api/example/test";
	/**
	 * Likewise starts as the same String object as testPath and testPath2, and is reassigned
	 * independently of them.
	 */
	public static String testPath3="/api/example/test";
	

	/**
	 * Independent of the travelInfoSections array above, whose HTML is fixed at class
	 * initialization. Content obtained through this path does not alter that array unless code
	 * writes into it.
	 */
	public static String dosAndDontsPath="/api/example/dodonts";
	
	/**
	 * Shared selection slot that starts at 0. Nothing in this class reads, writes or bounds it, so
	 * code that uses it to pick an array element must keep it between 0 and length - 1 (0 to 4 for
	 * destinationDescriptions). Otherwise the lookup throws ArrayIndexOutOfBoundsException. Being
	 * static, it keeps its value across screens while the class stays loaded. Being neither
	 * volatile nor synchronized, a write on one thread has no guaranteed visibility on another.
	 */
	public static int selectedIndex=0;
	
	
	// Converts a value in density-independent pixels to physical pixels.
	public static int dpToPx(Context context, int dp){
		// applyDimension with COMPLEX_UNIT_DIP multiplies dp by the density from the context's
		// display metrics. The (int) cast then truncates toward zero rather than rounding. For
		// example, 10 dp at density 1.5 gives 15.0, so 15; at density 2.625 it gives 26.25, so 26,
		// not 27; and -3 dp at 1.5 gives -4.5, so -4. Zero returns 0, and a null context fails
		// with a NullPointerException at getResources().
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}


	/*----Travel Information----*/
	public static String[] travelInfoSections={

			"<p><b>SHOPPING IN SWITZERLAND</b><br/><br/>\n" +
					"             Shopping in Switzerland is pure joy. Whether you wish to rummage through flea markets, look at colorful markets, or comb through luxury goods boutiques, you will not be disappointed. Of course, you will encounter all the world's well-known brands but above all, don't miss out on Swiss designers. \n" +
					"Whether you are looking for the ultimate Swiss Army knife, a classical watch or an extravagant piece of jewellery - or maybe just some chocolate and cheese, you will find it in Switzerland. \n" +
					"<br/><br/>\n" +
					"<b>Zurich: Bahnhofstrasse, Rennweg</b><br/><br/>\n" +
					"Dawdle in front of well-executed shop windows, enjoy a coffee there, watch the world go by, and of course, shop to your heart's content: Zurich's Bahnhofstrasse has long had the\n" +
					"reputation for being one of the world's premiere shopping venues. Whether you are looking\n" +
					"for watches, chocolate, accessories, fashion, or antiques, you will find it here or close by. Of course, one of the most prominent stores on Bahnhofstrasse is Bucherer, a wonderful place to find top-notch watches and jewellery. For persons looking for the perfect bring-along, check out the Heimatwerk (Rudolf-Brun Bridge, www.heimatwerk.ch or in the Main Train Station).<br/><br/>",

			"<b>NIGHTLIFE</b><br/><br/>\n" +
					"Over 1,700 restaurants and bars serve both traditional Swiss dishes as well as exotic specialties. The evenings will leave you with unlimited choices: indoors or outdoors; anything is possible as far as the nightlife in Zurich goes. Zurich by night offers a world of cozy pubs, dance clubs, lively bars and jazz clubs!! For culture lovers, there is ample variety of live theaters, dances, opera and classical music concerts. <br/><br/>\n" +
					"\n" +
					"<b>BAGGAGE/ CHECK IN PROCESS</b><br/><br/>\n" +
					"<ul><li>\tWe suggest that you carry 01 set of clothes and other accessories in your hand baggage.</li>\n" +
					"<li>\tAlso, please do not keep any money or valuables in your check-in luggage. Money or valuables should be kept carefully with you or in your hand baggage.</li>\n" +
					"<li>\tAirlines allow a maximum of 20kgs per person and 01 piece of cabin luggage, weighing not more than 7kgs per person. </li>\n" +
					"<li>\tPlease take extra care of your belongings while on the tour.</li>\n" +
					"<li>\tPlease note that sharp objects like scissors, knives, gels, any form of liquid, etc. cannot be kept in hand baggage. The same has to be kept in your check-in baggage.</li>\n" +
					"<li>\tEnsure that your baggage is properly labeled affixed with your full name and local address on both sides of the suitcase. This helps in easy identification of the luggage.</li>\n" +
					"<li>\tIn case you are carrying Penknives, scissors, liquids, sprays, gel, nail fillers, etc., the same should be placed in the Check-in baggage and not in handbags. You can carry film roles or digital chips from India in your check-in baggage.</li>\n" +
					"<li>\tAfter check-in formalities collect your boarding passes & baggage tags proceed towards customs desk. In case you are carrying any valuable or imported item such as camera, expensive wristwatches, etc. declare the same at customs along with the duty paid receipt to prove that it was legally imported so that duties are not levied on the same item on your return to India. </li>\n" +
					"<li>\tFollow directions as shown along the passage to proceed to the gate number indicated on your boarding pass. Generally Boarding will start 45 minutes before departure and check in counters will close 1 hr before departure. </li>\n" +
					"<li>\tEatables should be carried in sealed packages. If they contain sweetmeats, inform the customs officers abroad that it is sweet fudge, or else they think it is some kind of meat.  </li>\n" +
					"<li>\tOn arrival at Switzerland proceed to the Emigration Counter with the Passport, Ticket and filled Disembarkation card.   </li>\n" +
					"<li>\tPlease carry your medicines as required or prescribed by the doctor in your hand baggage along with prescription copy, comfortable walking shoes, jacket or sweater and sun glasses. </li>\n" +
					"</ul>",


			"<b>CURRENCY EXCHANGE </b><br/>\n" +
					"Swiss Francs (CHF)<br/>\n" +
					"1 EUR = 1.03 CHF<br/>\n" +
					"1 CHF = 69.18 INR <br/><br/>\n" +
					"<b>Note:</b>The Rates provided above are approximate, please use Home page utility ( <b>Currency Exchange Rate</b>) to check actual Exchange rates.<br/><br/>\n" +
					"<b>CURRENCY NOTES</b> <br/>The banknotes increase in size as the denomination rises. CHF notes are issued in six denominations: 10, 20, 50, 100, 200 and 1000 Francs.\n" +
					"<br/><br/>\n" +
					"<b>CURRENCY COINS</b><br/> There are 100 cents to Swiss Franc and coins are issued in following denominations: 5, 10, 20, 50 cents and 1, 2, 5 Francs.",


			"<b>CLIMATE - Switzerland</b><br/><br/>\n" +
					"<b>JULY</b><br/>\n" +
					"Maximum temp \t24&#176;<br/>\n" +
					"Minimum temp\t13&#176;<br/><br/>\n" +
					"<b>Note:</b>The Temperatures provided above are approximate, please use Home page utility (<b>Weather</b>) to check current weather info.<br/>\n" +
					"Must carry Windcheater, woollens, Jackets for the tour. While going on peaks must wear woolen inners, cap, goggles. <br/><br/>\n" +
					"\n" +
					"<b>TRAVEL LIGHT</b><br/><br/>\n" +
					"The hotel has a generous supply of toiletries. Make your journey more convenient and pack only essentials. The luggage allowance if you are travelling is 30kgs on international flight sectors only per adult. Excess baggage charges will be paid directly to the airline by travelling passenger during check in.\n" +
					"Kindly note airlines do not allow the carrying of liquids, perfume, aerosol can deodorants, medication (unless totally necessary with a doctor&#39;s prescription), lenses solution, syringes for diabetic patients, sharp objects, matches, nail cutter and files, etc. These need to be in your check in luggage to avoid confiscation by airport security. The above is for your own safety.",


			"<b>IMMIGRATION </b><br/><br/>\n" +
					"\n" +
					"If you are travelling to Europe for the first time JUST HAVE A BROAD IDEA OF THE ITINERARY so you can answer any questions by the immigration officer. We will guide you; importantly feel relaxed and confident. The usual question is <q>reason for coming</q> answer is Incentive tour sponsored by Orbis Holdings. Just follow the instructions of the Tour Manager.\n" +
					"<br/><br/><b>PUNCTUALITY</b><br/><br/>\n" +
					"<ul><li>\tYour itinerary has been specially designed to ensure that you get the maximum coverage during your trip. To achieve this, we require your cooperation in being punctual.</li>\n" +
					"<li>\tSightseeing has been pre-booked for a particular duration and thus, if the groups delayed, the delay will actually deprive you from your own sightseeing time. Local guides have been pre-booked for certain duration and cannot extend their services beyond the specified time-limits. Please do understand that punctuality is solely in your interest to ensure that you have full benefit of all services included in the package. Very often, the entire group may be delayed and may lose valuable time or opportunity due to a few people delaying the whole group.</li>\n" +
					"<li>\n" +
					"\tDue to the latest driver&#39s driving regulations policy in Europe it is essential that the given days itinerary is completed within the stipulated driving hours of the driver. It is possible that if the group is delayed for some reason; the free time given at certain sightseeing places could be curtailed.</li>\n" +
					"</ul>\n" +
					"<br/><br/>",

			"<b>YOUR COACH</b><br/><br/>\n" +
					"<ul><li>\tWe have carefully chosen an air-conditioned coach for your comfort and convenience, since most of your traveling would be by coach.</li>\n" +
					"<li>We however request you to assist us in keeping the coach neat and clean so that all of you can remain comfortable during you trip to Europe. Eating foodstuff in your coach not allowed.</li>\n" +
					"<li>The luxury coach in which you will be traveling should be kept clean. You will not be allowed to eat, smoke and consume alcohol in the coach; as it is not permitted according to (EU) European Union rule. For the convenience of passengers we advise a seat rotation policy in the coach.</li>\n" +
					"<li>\tWe regret that in the interest of fellow customers, smoking and drinking alcoholic beverages is not permitted on the coach</li>\n" +
					"</ul>\n" +
					"\n" +
					"\n" +
					"<b>HOTELS</b><br/><br/>\n" +
					"<ul><li>While checking into the hotels wait in the lobby or coach as advised by the Tour Manager. Crowding near reception would only delay the check-in process.</li>\n" +
					"<li>Hotel rooms may have facilities like mini-bar, pay television channels, telephones, etc. Please note that these facilities are not complimentary and have to be paid for, based on actual usage. <br/>\n" +
					"<li>Most of the European hotels do not offer complimentary water in the rooms unlike Asian hotels. </li>\n" +
					"<li>Please ensure that there are no damages done to your hotel room during your stay, since the same would be charged to you directly by the hotel.</li>\n" +
					"<li>Normally the hotels will ask for credit cards guarantee and swipe your card as a security measure against all your extra services. Please ensure the same is either withdrawn or destroyed by the hotels if you do not avail any extra services. it is recommended that you ensure the same while you check out.</li>\n" +
					"<li>Please ensure that you settle all your extra services bills previous night as next day morning when you check out the reception / cashier may be busy. They are working on </li>\n" +
					"<li>limited manpower hence it is in our interest we clear our bills previous night and avoid delay.</li>\n" +
					"</ul>\n" +
					"\n" +
					"<b>DRINGKING WATER </b><br/>\n" +
					"Tap water from the hotel room is safe to drink in Europe. <br/><br/>\n" +
					"\n" +
					"<b>MONEY CHANGERS / TRAVELERS CHEQUES</b> <br/>The copy of sales advice slip given to you by the bankers at the time of purchase of traveler&#39;s cheques should be kept separately and safely away from your travelers cheques. In case of loss or theft, it comes in handy for reimbursement for your travelers&#39; cheques from the bankers. Apart from airport, banks and hotels, money can be changed wherever the sign <q>Licensed Money Changer</q> is displayed. ",



			"<b>NOT INCLUDED IN PACKAGE</b><BR/> Tips, porterage, laundry, beverages, local and long distance telephone calls, bar service, room service, in room mini bar, etc. are not included in the tour cost. You will have to settle these accounts directly with the hotel. Hotel authorities may refuse permission to allow passengers to leave the premises unless bills are settled in full for all these extras. \n" +
					"You must take extreme care of your valuables &#45; documents as well as cash. Safe &#45; deposit boxes are available free of cost at most hotels, either in the rooms or at the front desk.  Whenever possible, you should make use of these facilities, and not carry documents while going out for shopping & sightseeing. On departure days, you should ensure that documents and cash are carried in hand baggage, and <b><u>NEVER</u></b> in the check in baggage. Ladies purses and any other hand baggage must <b><u>NEVER</u></b> be left unattended at any time, either in a hotel lobby, airport lounge, restaurant or coffee shops. <b>You are advised to keep a photocopy of the Air Tickets and passports (1st, 2nd and last page which has all details separately in your suitcases) and also leave a copy at home in India. BAGGAGE IS ALWAYS THE PASSENGER\ufffdS RESPONSIBILITY</b>. \n" +
					"<br/><br/>\n" +
					"<b>LOSS/ DAMAGE </b><BR/>Any damage caused to the hotel property by passengers during their stay, hotels may levy heavy damages and penalty to passengers. Any articles missing from the room and discovered by the hotel, may be charged to the passengers occupying the room.<br/><br/>\n" +
					"Usage of public toilets is charged 50 cents to 1 Euro per person.<br/><br/>\n" +
					"Please do not to entertain unknown person as many a time people would try to be good or friendly but their intention could be different and harmful. <br/><br/>",



			"<b>IMPORTANT TELEPHONE NUMBERS</b><br/><br/>\n" +
					"<b>Emergency Calls:</b><br/><br/>\n" +
					"<b>117</b> - Police<br/>\n" +
					"<b>118</b> - Fire<br/>\n" +
					"<b>144</b> - Ambulance<br/>\n" +
					"<b>1414</b> - Swiss Rescue\n" +
					"<br/><br/>\n" +
					"<b>General inquiries:</b>\n" +
					"<br/><br/>\n" +
					"<b>1811</b> - General inquiries, e.g. doctors, theatres, etc.<br/>\n" +
					"<b>140</b> - Breakdown service<br/>\n" +
					"<b>162</b> - Weather report<br/>\n" +
					"<b>163</b> - Road report<br/>\n" +
					"<b>187</b> - Avalanche Report<br/>\n" +
					"\n" +
					"</p>"
	};


	/*----Tour Tables----*/
	public static String[] itineraryTables={


			"<table cellspacing=\"0\" cellpadding=\"0\" border=\"1\" class=\"gridtbl\">\n" +
					"        <col width=\"30%\" />\n" +
					"        <col />\n" +
					"        <tr >\n" +
					"          <th bgcolor=\"#3974ea\" > <strong> <font color=\"white\">  02 July    2015</strong></th>\n" +
					"          <th bgcolor=\"#3974ea\" >  <strong>  <font color=\"white\"> Arrival |    Cruise | Welcome dinner at Feasthalle Willisau</strong></th>\n" +
					"        </tr>\n" +
					"        <tr bgcolor=\"#f5f5f5\" >\n" +
					"          <td  ><strong>0615 - 0845    Hrs</strong></td>\n" +
					"          <td>Arrival    at Zurich International Airport as per flight schedule</td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow2a\">\n" +
					"          <td><strong>0715 - 0945    Hrs</strong></td>\n" +
					"          <td>Transfer    and hotel check in.</td>\n" +
					"        </tr>\n" +
					"       <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>upto 1030 Hrs</strong></td>\n" +
					"          <td>Breakfast    at Hotel</td>\n" +
					"        </tr>\n" +
					"               <tr class=\"dgrow1\">" +
					"          <td>&nbsp;</td>\n" +
					"          <td>Free    time&nbsp;</td>\n" +
					"        </tr>\n" +
					"    <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1230&nbsp; Hrs -onwards</strong></td>\n" +
					"          <td>Lunch    in the hotel for all guest.</td>\n" +
					"        </tr>\n" +
					"              <tr class=\"dgrow1\">\n" +
					"          <td><strong>1320 Hrs</strong></td>\n" +
					"          <td>Arrival    of Emirates Flight - Transfer to hotel &amp; proceed for lunch &amp; check    in.</td>\n" +
					"        </tr>\n" +
					"         <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1600 Hrs Batch 1<br />\n" +
					"          1900 Hrs Batch 2</strong></td>\n" +
					"          <td>Proceed    for Lake Lucerne Cruise with Snacks.<br />\n" +
					"            (batch wise for all arrivals.)<br />\n" +
					"            &nbsp;Batch 1 @ 4-5 PM (Branches of Entire    East/South/West and Delhi, Jammu)<br />\n" +
					"            &nbsp;Batch 2 @ 7-8 PM (Branches of    Punjab/Srinagar/CHD/Rajasthan/Haryana/ UP</td>\n" +
					"        </tr>\n" +
					"                <tr class=\"dgrow1\">\n" +
					"          <td><strong>2000 Hrs    Onwards</strong></td>\n" +
					"          <td>Welcome    Dinner at Feasthalle Willisau .&nbsp;</td>\n" +
					"        </tr>\n" +
					"     <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td>Overnight    at the Hotel&nbsp;</td>\n" +
					"        </tr>\n" +
					"</table>" ,

			"<table cellspacing=\"0\" cellpadding=\"0\"  border=\"1\" class=\"gridtbl\">\n" +
					"        <col width=\"30%\" />\n" +
					"        <col />\n" +
					"        <tr>\n" +
					"          <th  bgcolor=\"#3974ea\" > <font color=\"white\"> 03 July    2015</th>\n" +
					"          <th  bgcolor=\"#3974ea\" > <font color=\"white\"> Jungfrau &amp;    Mt. Titlis excursion</th>\n" +
					"        </tr>\n" +
					"            <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0700 - Onwards</strong></td>\n" +
					"          <td>Breakfast    at the Hotel&nbsp;</td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow2a\">\n" +
					"          <td><strong>0800 sharp - Batch 1 <br />\n" +
					"          REST OF INDIA </strong>(Other then North)</td>\n" +
					"          <td>Visit    Mt. Jungfrau - with Indian lunch at peak<br />\n" +
					"            # Train 1 @ 1037 Hrs<br />\n" +
					"            # Train 2 @ 1107 Hrs<br />\n" +
					"            # Snack pack for Peak <br />\n" +
					"            # Hi - Tea in Interlaken; after the excursion.</td>\n" +
					"        </tr>\n" +
					"           <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0830 Sharp - Batch 2 <br />\n" +
					"  NORTH </strong>(Del/Punjab/CHD/J&amp;K/Rajasthan/Haryana/UP/HO)</td>\n" +
					"          <td>Visit    Titlis - with Indian lunch on peak<br />          </td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1900 hrs -    Onwards</strong></td>\n" +
					"          <td>Return    to hotel after the excursion.</td>\n" +
					"        </tr>\n" +
					"            <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>2000 hrs -    Onwards</strong></td>\n" +
					"          <td>Dinner    at the hotel - Kameha Grand for all guest (both hotels).</td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow1\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td>Overnight    at the Hotel</td>\n" +
					"        </tr>\n" +
					"</table>\t",

			"<table cellspacing=\"0\" cellpadding=\"0\" border=\"1\" class=\"gridtbl\">\n" +
					"        <col width=\"30%\" />\n" +
					"        <col />\n" +
					"        <tr>\n" +
					"          <th bgcolor=\"#3974ea\" > <font color=\"white\"> 04 July    2015</th>\n" +
					"          <th bgcolor=\"#3974ea\"  > <font color=\"white\"> Jungfrau &amp;    Mt. Titlis excursion</th>\n" +
					"        </tr>\n" +
					"        <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0700 - Onwards</strong></td>\n" +
					"          <td>Breakfast    at the Hotel&nbsp;</td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow2a\">\n" +
					"          <td ><strong>0800 hrs- Batch 1 <br />\n" +
					"  NORTH</strong><br/>(Del/Punjab/CHD/J&amp;K/Rajasthan/Haryana/UP/HO)</td>\n" +
					"          <td>Visit    Mt. Jungfrau - with Indian lunch at peak    (Del/Punjab/CHD/J&amp;K/Rajasthan/Haryana/UP/HO)<br />\n" +
					"            # Train 1 @ 1037 Hrs<br />\n" +
					"            # Train 2 @ 1107 Hrs<br />\n" +
					"            # Snack pack for Peak <br />\n" +
					"            # Hi - Tea in Interlaken; after the excursion.</td>\n" +
					"        </tr>\n" +
					"         <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0900 hrs - Batch 2 <br />\n" +
					"          (Other then North)</strong></td>\n" +
					"          <td>Visit    Titlis - with Indian lunch on peak - (Other then North)<br />          </td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1900 hrs -    Onwards</strong></td>\n" +
					"          <td>Return    to hotel after the excursion.</td>\n" +
					"        </tr>\n" +
					"        <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>2000 hrs -    Onwards</strong></td>\n" +
					"          <td>Dinner    at the hotel - Kameha Grand for all guest (both hotels).</td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow1\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td>Overnight    at the Hotel</td>\n" +
					"        </tr>",

			"<table cellspacing=\"0\" cellpadding=\"0\" border=\"1\"  class=\"gridtbl\"  width=\"100%\">\n" +
					"        <col width=\"20%\" />\n" +
					"        <col />\n"+
					"<col width=\"20%\" />\n" +
					"        <tr>\n" +
					"          <th bgcolor=\"#3974ea\" > <font color=\"white\"> 05 July    2015</th>\n" +
					"          <th bgcolor=\"#3974ea\" colspan=\"2\"> <font color=\"white\"> Full day    conference and Award Ceremony at Kongresshaus&nbsp;</th>\n" +
					"        </tr>\n" +

					"  <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0630 hrs</strong></td>\n" +
					"          <td colspan=\"2\">Breakfast    at the Hotel</td>\n" +
					"        </tr>\n" +

					"       <tr class=\"dgrow2a\">\n" +
					"          <td><strong>0800 hrs</strong></td>\n" +
					"          <td>Transfer    to the Kongress haus from Hotel - <br/><b>Dress code : Formals  preferably Suit & neck tie;</b> <br/>Please follow Dress Code</td>\n" +
					"\t<td> <a href=\"http://203.0.113.20/assets/images/Conference.jpg\" width=\"100\" height=\"120\" class=\"imgbdr\" data-lightbox=\"example-set\"> <img src=\"http://203.0.113.20/assets/images/Conference.jpg\" width=\"100\" height=\"142\" class=\"imgbdr\"></a></td>\n" +
					"        </tr>\n" +
					"    <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>0900 -1100 hrs</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Conference starts&nbsp;</td>\n" +
					"        </tr>\n" +
					"         <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1100 -1120 hrs</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Tea / Coffee break&nbsp;</td>\n" +
					"        </tr>\n" +
					"        <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1130 - 1430    hrs</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Conference continues&hellip;.&nbsp;</td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1430 - 1530    hrs</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Lunch at the conference venue.&nbsp;</td>\n" +
					"        </tr>\n" +
					"       <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1500 hrs    onwards&nbsp;</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Transfer to the hotel from Kongresshaus.    (Approx 30 mins)&nbsp;</td>\n" +
					"        </tr>\n" +
					"           <tr class=\"dgrow1\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td  colspan=\"2\">&nbsp;Arrival at the hotel &amp; free time for    fresh &amp; change.&nbsp;</td>\n" +
					"        </tr>\n" +
					"        <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1800 hrs&nbsp;</strong></td>\n" +
					"          <td>Transfer    to the Kongress haus for Award Entertainment Night&nbsp; - <br/><B>Dress Code : Indian Ethnic wear - Traditional. i,e.  Nehru Jacket, Band Gala jacket, regional India traditional dresses;</b> <br/>Please follow Dress Code</td>\n" +
					"<td><a href=\"http://203.0.113.20/assets/images/Power Awards 1.jpg\"  class=\"imgbdr\" data-lightbox=\"example-set\"> <img src=\"http://203.0.113.20/assets/images/Power Awards 1.jpg\" width=\"100\" height=\"120\" class=\"imgbdr\"></a> <a href=\"http://203.0.113.20/assets/images/Power Awards 2.jpg\"  class=\"imgbdr\" data-lightbox=\"example-set\"> <img src=\"http://203.0.113.20/assets/images/Power Awards 2.jpg\" width=\"100\" height=\"120\" class=\"imgbdr\"></a></td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow1\">\n" +
					"          <td><strong>As per    arrivals (1830 Hrs)</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Refreshment break on arrival.&nbsp;</td>\n" +
					"        </tr>\n" +
					"       <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td><strong>1900 hrs&nbsp;</strong></td>\n" +
					"          <td  colspan=\"2\">&nbsp;Award Ceremony Followed by dinner&nbsp;&nbsp;</td>\n" +
					"        </tr>\n" +
					"   <tr class=\"dgrow2a\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td  colspan=\"2\">&nbsp;Transfer to the hotel from    Kongresshaus.&nbsp;&nbsp;</td>\n" +
					"        </tr>\n" +
					"         <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td  colspan=\"2\">Overnight    at the Hotel</td>\n" +
					"        </tr>\n" +
					"</table>",

			"<table cellspacing=\"0\" cellpadding=\"0\" border=\"1\" class=\"gridtbl\">\n" +
					"        <col width=\"30%\" />\n" +
					"\n" +
					"\n" +
					"        <col />\n" +
					" <col width=\"20%\" />\n" +
					"        <tr>\n" +
					"          <th bgcolor=\"#3974ea\" >  <font color=\"white\"> 06 July    2015</th>\n" +
					"          <th colspan=\"2\" bgcolor=\"#3974ea\" > <font color=\"white\">  Zurich City Day    &amp; Starline Idol Night</th>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow1\">\n" +
					"          <td><strong>0700 hrs    Onwards</strong></td>\n" +
					"          <td colspan=\"2\">Breakfast    at the Hotel</td>\n" +
					"        </tr>\n" +
					"  <tr class=\"dgrow2a\">\n" +
					"\n" +
					"          <td><strong>0900 hrs - Batch 1 </strong>(Del/Punjab/CHD/J&amp;K/ Rajasthan/\n" +
					" Haryana/UP/HO)</td>\n" +
					"          <td colspan=\"2\">Depart    from the hotel for Zurich City Day.<br />\n" +
					"            # 10.15 / 10.15 / 10.35 hrs Tram from Hallenstadion (Drop off at Silquai    near the main station -&nbsp; 3 Trams per    batch)<br />\n" +
					"            # City tour / Shopping drop.<br />\n" +
					"            # Lunch <br />\n" +
					"            # Rhine Falls Tour</td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow1\">\n" +
					"          <td><strong>0900 hrs    Batch 2: (Rest of India)</strong></td>\n" +
					"          <td colspan=\"2\">Depart    from the hotel for Zurich City Day.<br />\n" +
					"            # Rhine Falls Tour<br />\n" +
					"            # Lunch <br />\n" +
					"            # 14.45 / 14.55 / 15.05 hrs Tram&nbsp;    from Hallenstadion ( drop off at Silquai near the main station&nbsp; -&nbsp; 3    Trams per batch)<br />\n" +
					"            # City tour / Shopping drop.</td>\n" +
					"        </tr>\n" +
					"       <tr class=\"dgrow2a\">\n" +
					"\n" +
					"          <td><strong>1530 - 1600</strong></td>\n" +
					"          <td colspan=\"2\">Hi    Tea at the Zurich Lakeside Venue. Batch 1</td>\n" +
					"        </tr>\n" +
					"      <tr class=\"dgrow1\">\n" +
					"          <td><strong>1600-1630</strong></td>\n" +
					"          <td colspan=\"2\">Hi    Tea at the Zurich Lakeside Venue. Batch 2</td>\n" +
					"        </tr>\n" +
					"            <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1515 onwards</strong></td>\n" +
					"          <td colspan=\"2\">Transfer    to Hotel</td>\n" +
					"        </tr>\n" +
					"        <tr class=\"dgrow1\">\n" +
					"          <td><strong>1800</strong></td>\n" +
					"          <td>Transfer    to Albisguetly&nbsp; for Starline Idol -    <br>\n" +
					"<B>Dress Code : Bollywood Characters  </b> <Br/>Please follow dress code</td>\n" +
					"<td><a href=\"http://203.0.113.20/assets/images/Starline Idol 1.jpg\"  class=\"imgbdr\" data-lightbox=\"example-set\"> <img src=\"http://203.0.113.20/assets/images/Starline Idol 1.jpg\" width=\"100\" height=\"120\" class=\"imgbdr\"></a>\n" +
					"\n" +
					" <a href=\"http://203.0.113.20/assets/images/Starline Idol.jpg\"  class=\"imgbdr\" data-lightbox=\"example-set\"> <img src=\"http://203.0.113.20/assets/images/Starline Idol.jpg\" width=\"100\" height=\"120\" class=\"imgbdr\"></a></td>\n" +
					"        </tr>\n" +
					"              <tr class=\"dgrow2a\">\n" +
					"          <td><strong>1900</strong></td>\n" +
					"          <td colspan=\"2\">STARLINE    IDOL Dinner at the Albisguetli</td>\n" +
					"        </tr>\n" +
					"              <tr class=\"dgrow2a\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td colspan=\"2\">Transfer    back to the hotel.</td>\n" +
					"        </tr>\n" +
					"              <tr class=\"dgrow2a\">\n" +
					"          <td>&nbsp;</td>\n" +
					"          <td colspan=\"2\">Overnight    at the Hotel</td>\n" +
					"        </tr>\n" +
					"</table>",

			"<table cellspacing=\"0\" cellpadding=\"0\" border = \"1\" class=\"gridtbl\">\n" +
					"        <col width=\"30%\" />\n" +
					"        <col />\n" +
					"        <tr >\n" +
					"          <th bgcolor=\"#3974ea\" ><strong> <font color=\"white\"> 07 July    2015</strong></th>\n" +
					"          <th bgcolor=\"#3974ea\" > <font color=\"white\"> Check out -    Free time as per flight &amp; departure day.</th>\n" +
					"        </tr>\n" +
					"           <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td ><strong>0630 -0700 hrs    / Approx</strong></td>\n" +
					"          <td>Breakfast    at the Hotel &amp; check out</td>\n" +
					"        </tr>\n" +
					"           <tr class=\"dgrow1\">\n" +
					"          <td >&nbsp;</td>\n" +
					"          <td>Time    Free for Shopping - as per flight schedule</td>\n" +
					"        </tr>\n" +
					"          <tr bgcolor=\"#f5f5f5\">\n" +
					"          <td >&nbsp;</td>\n" +
					"          <td>Lunch    split in Indian Restaurants as per flight schedule</td>\n" +
					"        </tr>\n" +
					"           <tr class=\"dgrow1\">\n" +
					"          <td >&nbsp;</td>\n" +
					"          <td>Transfer    to the Airport</td>\n" +
					"        </tr>\n" +
					"</table>"
	};

	/*----Flight Tables----*/
	public static String[] flightScheduleTables={


			"\n" +
					"<h4>SWISS AIR</h4>\n" +
					"  <table width=\"100%\" border=\"1\"  cellspacing=\"0\" border-color:#ddd cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t  <tbody><tr  bgcolor=\"#3974ea\">\n" +
					"\t\t\t<th width=\"17%\"><strong> <font color=\"white\">Date </font></strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong> <font color=\"white\"> Flight No</font></strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong> <font color=\"white\"> From</strong></th>\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> To </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Departure </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong> <font color=\"white\"> Arrival </strong></th>\n" +
					"\t\t  </tr>\n" +
					" <tr >\n" +
					"<td>02 - Jul </td>\n" +
					"<td>LX 147</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>0115</td>\n" +
					"<td>0620</td>\n" +
					"</tr>\n" +
					" <tr bgcolor=\"#f5f5f5\">\n" +
					"<td>07 - Jul </td>\n" +
					"<td>LX 146</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>1245</td>\n" +
					"<td>2355</td>\n" +
					"</tr>\n" +
					"</tbody></table>\n" +
					"<h4>AUSTRIAN</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t  <tbody><tr bgcolor=\"#3974ea\" >\n" +
					"\t\t\t<th width=\"17%\"><strong> <font color=\"white\">Date</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Flight No</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> From</strong></th>\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> To </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Departure </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Arrival </strong></th>\n" +
					"\t\t  </tr>\n" +
					" <tr bgcolor=\"#f5f5f5\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>OS 034</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>VIENNA</td>\n" +
					"<td>0130</td>\n" +
					"<td>0555</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>OS 561</td>\n" +
					"<td>VIENNA</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>0720</td>\n" +
					"<td>0845</td>\n" +
					"</tr>\n" +
					"<tr bgcolor=\"#f5f5f5\">\n" +
					"<td>07 - Jul </td>\n" +
					"<td>OS 562</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>VIENNA</td>\n" +
					"<td>1025</td>\n" +
					"<td>1150</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>07 - Jul </td>\n" +
					"<td>OS 033</td>\n" +
					"<td>VIENNA</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>1310</td>\n" +
					"<td>0005</td>\n" +
					"</tr>\n" +
					"</tbody></table>\n" +
					"<h4>EMIRATES</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t  <tbody><tr bgcolor=\"#3974ea\">\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> Date</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Flight No</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> From</strong></th>\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> To </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Departure </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Arrival </strong></th>\n" +
					"\t\t  </tr>\n" +
					" <tr bgcolor=\"#f5f5f5\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>EK 513</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>0415</td>\n" +
					"<td>0610</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>EK 087 </td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>0840</td>\n" +
					"<td>1320</td>\n" +
					"</tr>\n" +
					"<tr bgcolor=\"#f5f5f5\">\n" +
					"<td>07 - Jul </td>\n" +
					"<td>EK 086 </td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>2215</td>\n" +
					"<td>0620</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>08 - Jul </td>\n" +
					"<td>EK 516 </td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>0950</td>\n" +
					"<td>1415</td>\n" +
					"</tr></tbody></table><h4>EMIRATES</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\"  class=\"gridtbl\">\n" +
					"\t\t  <tr bgcolor=\"#3974ea\">\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> Date</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Flight No</strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> From</strong></th>\n" +
					"\t\t\t<th width=\"17%\"><strong><font color=\"white\"> To </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Departure </strong></th>\n" +
					"\t\t\t<th width=\"16%\"><strong><font color=\"white\"> Arrival </strong></th>\n" +
					"\t\t  </tr>\n" +
					" <tr bgcolor=\"#f5f5f5\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>EK 513</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>0415</td>\n" +
					"<td>0610</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>02 - Jul </td>\n" +
					"<td>EK 087 </td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>0840</td>\n" +
					"<td>1320</td>\n" +
					"</tr>\n" +
					"<tr bgcolor=\"#f5f5f5\">\n" +
					"<td>07 - Jul </td>\n" +
					"<td>EK 088 </td>\n" +
					"<td>ZURICH</td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>1535</td>\n" +
					"<td>2345</td>\n" +
					"</tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"<td>08 - Jul </td>\n" +
					"<td>EK 510 </td>\n" +
					"<td>DUBAI</td>\n" +
					"<td>DELHI</td>\n" +
					"<td>0435</td>\n" +
					"<td>0925</td>\n" +
					"</tr>\n" +
					"</table>",

			"\n" +
					"<h4>SWISS AIR</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t  <tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t   <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>02-Jul</td>\n" +
					"\t\t    <td>LX 155</td>\n" +
					"\t\t    <td>MUMBAI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>0050</td>\n" +
					"\t\t    <td>0615</td>\n" +
					"  </tr>\n" +
					"\t\t<tr class=\"dgrow2a\">\n" +
					"            <td height=\"20\">07-Jul</td>\n" +
					"\t\t    <td>LX 154</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>MUMBAI</td>\n" +
					"\t\t    <td>0945</td>\n" +
					"\t\t    <td>2140</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					"\t",

			"\n" +
					"<h4>ETIHAD</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t<tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE\n" +
					"\t\t    </th><th width=\"16%\"> <font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>01-Jul</td>\n" +
					"\t\t    <td>EY 277</td>\n" +
					"\t\t    <td>HYDERABAD</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>2140</td>\n" +
					"\t\t    <td>0015</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td height=\"20\">02-Jul</td>\n" +
					"\t\t    <td>EY 073</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>0205</td>\n" +
					"\t\t    <td>0655</td>\n" +
					"  </tr>\n" +
					"\t\t  <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td height=\"20\">07-Jul</td>\n" +
					"\t\t    <td>EY 074</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>1125</td>\n" +
					"\t\t    <td>1955</td>\n" +
					"  </tr>\n" +
					"\t\t   <tr class=\"dgrow2a\">\n" +
					"            <td height=\"20\">07-Jul</td>\n" +
					"\t\t    <td>EY 274</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>HYDERABAD</td>\n" +
					"\t\t    <td>2140</td>\n" +
					"\t\t    <td>0340</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					"\t",

			"\n" +
					"<h4>ETIHAD</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t<tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td height=\"20\">01-Jul</td>\n" +
					"\t\t    <td>EY 283</td>\n" +
					"\t\t    <td>COCHIN</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>2205</td>\n" +
					"\t\t    <td>0045</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>02-Jul</td>\n" +
					"\t\t    <td>EY 073</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>0205</td>\n" +
					"\t\t    <td>0655</td>\n" +
					"  </tr>\n" +
					"\t\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>07-Jul</td>\n" +
					"\t\t    <td>EY 074</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>1125</td>\n" +
					"\t\t    <td>1955</td>\n" +
					"  </tr>\n" +
					" <tr class=\"dgrow2a\">\n" +
					"            <td>07-Jul</td>\n" +
					"\t\t    <td>EY 280</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>COCHIN</td>\n" +
					"\t\t    <td>2150</td>\n" +
					"\t\t    <td>0355</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					"",

			"\n" +
					"<h4>EMIRATES</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t  <tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>01-Jul</td>\n" +
					"\t\t    <td>EK 571</td>\n" +
					"\t\t    <td>KOLKATA</td>\n" +
					"\t\t    <td>DUBAI</td>\n" +
					"\t\t    <td>0945</td>\n" +
					"\t\t    <td>1310</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>01-Jul</td>\n" +
					"\t\t    <td>EK 085</td>\n" +
					"\t\t    <td>DUBAI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>1545</td>\n" +
					"\t\t    <td>2020</td>\n" +
					"  </tr>\n" +
					"\t\t  <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>07-Jul</td>\n" +
					"\t\t    <td>EK 088</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>DUBAI</td>\n" +
					"\t\t    <td>1535</td>\n" +
					"\t\t    <td>2345</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>08-Jul</td>\n" +
					"\t\t    <td>EK 570</td>\n" +
					"\t\t    <td>DUBAI</td>\n" +
					"\t\t    <td>KOLKATA</td>\n" +
					"\t\t    <td>0205</td>\n" +
					"\t\t    <td>0820</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					"",

			"\n" +
					"<h4>ETIHAD</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t<tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>01-Jul</td>\n" +
					"\t\t    <td>EY 271</td>\n" +
					"\t\t    <td>CHENNAI</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>2200</td>\n" +
					"\t\t    <td>0055</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>02-Jul</td>\n" +
					"\t\t    <td>EY 073</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>0205</td>\n" +
					"\t\t    <td>0655</td>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>07-Jul</td>\n" +
					"\t\t    <td>EY 074</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>1125</td>\n" +
					"\t\t    <td>1955</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>08-Jul</td>\n" +
					"\t\t    <td>EY 268</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>CHENNAI</td>\n" +
					"\t\t    <td>2130</td>\n" +
					"\t\t    <td>0350</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					"",


			"\n" +
					"<h4>ETIHAD</h4>\n" +
					"<table width=\"100%\" border=\"1\" cellspacing=\"0\" cellpadding=\"1\" class=\"gridtbl\">\n" +
					"\t\t<tbody><tr bgcolor=\"#3974ea\">\n" +
					"            <th width=\"17%\"><font color=\"white\"> DATE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FLIGHT NO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> FROM</th>\n" +
					"\t\t    <th width=\"17%\"><font color=\"white\"> TO</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> DEPARTURE</th>\n" +
					"\t\t    <th width=\"16%\"><font color=\"white\"> ARRIVAL</th>\n" +
					"  </tr>\n" +
					"\t\t  <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>01-Jul</td>\n" +
					"\t\t    <td>EY 237</td>\n" +
					"\t\t    <td>BANGALORE</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>2155</td>\n" +
					"\t\t    <td>0025</td>\n" +
					"  </tr>\n" +
					"\t\t  <tr class=\"dgrow2a\">\n" +
					"            <td>02-Jul</td>\n" +
					"\t\t    <td>EY 073</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>0205</td>\n" +
					"\t\t    <td>0655</td>\n" +
					"  </tr>\n" +
					"\t\t <tr bgcolor=\"#f5f5f5\">\n" +
					"            <td>07-Jul</td>\n" +
					"\t\t    <td>EY 074</td>\n" +
					"\t\t    <td>ZURICH</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>1125</td>\n" +
					"\t\t    <td>1955</td>\n" +
					"  </tr>\n" +
					"\t\t <tr class=\"dgrow2a\">\n" +
					"            <td>08-Jul</td>\n" +
					"\t\t    <td>EY 286</td>\n" +
					"\t\t    <td>ABU DHABI</td>\n" +
					"\t\t    <td>BANGALORE</td>\n" +
					"\t\t    <td>0325</td>\n" +
					"\t\t    <td>0930</td>\n" +
					"  </tr>\n" +
					"</tbody></table>\n" +
					""

	};

	public static String[] destinationDescriptions={

			"<b>SWITZERLAND:</b><br/><br/>\n" +
					"Switzerland has something special for you whether your idea of the perfect vacation is hiking in a world of breathtaking vistas or pampering yourself in the lap of luxury.<br/><br/>\n" +
					"It is best known for its financial institutions, fine cheese and chocolate, watch making industry, for its scenery and an excellent network of public traffic.\n" +
					"<br/><br/>The fusion of German, French and Italian ingredients has formed a robust national culture, and the country's Alpine landscapes have enough zing to reinvigorate the most jaded traveller. Goethe summed up Switzerland succinctly as a combination of 'the colossal and the well-ordered'. The untamed majesty of the Alps and the tidy, just-so precision of Swiss towns prevent Switzerland from ever being as one-dimensional as some pundits like to try and make it.\n" +
					"<br/><br/>\n" +
					"<img src=\"file:///android_res/drawable/trip_info.jpg\">\n" +
					"<br/><br/>\n" +
					"<b>LANGUAGE:</b><br/><br/>\n" +
					"German is spoken (North, Central, and Eastern Switzerland) by 64 %, <br/>\n" +
					"French is spoken (Western Switzerland) by 20 %, <br/>\n" +
					"Italian is spoken (Southern Switzerland) by 7 %, <br/>\n" +
					"Romansch and English is widely spoken too.\n" +
					"<br/><br/>\n" +
					"<b>CURRENCY:</b><br/><br/>\n" +
					"The currency is Swiss Franc (CHF).<br/><br/>\n" +
					"Costs are higher in Switzerland than anywhere else in Europe. All major travellers' cheques and credit cards are accepted. Commission is not charged for changing cash or cheques, but shop around for the best rates (hotels usually have the worst rates). \n" +
					"<br/><br/><b>TIPPING:</b><br/><br/>\n" +
					"Tipping is rarely necessary as hotels, restaurants and bars are required by law to include a 15% service charge. Even taxi fares normally have a service charge included.",



			"<b>LUZERN (LUCERNE):</b><br/><br/>\n" +
					"<b>Getting There:</b>\n" +
					"Lucerne lies at the junction of four major rail lines, which connect it by fast train with every other major city of Switzerland. <br/>\n" +
					"Travel time from Bern is 90 minutes; <br/>\n" +
					"From Zurich, 50 minutes.<br/>\n" +
					"<br/><br/>\n" +
					"<img src=\"http://203.0.113.30/starline/assets/images/trip-LUZERN.jpg\" class=\"imgbdr\"> <img src=\"http://203.0.113.30/starline/assets/images/trip-LUZERN1.jpg\" class=\"imgbdr\">\n" +
					"<br/><br/>\n" +
					"Luzern is ideally situated in the centre of Switzerland. It reflects the 'true' image of Switzerland, with its picturesque mountains, lakes, cowbells, and alpine villages. \n" +
					"Luzern is famous for its covered bridge called <strong>Kapellbrucke</strong>, which stretches over the <strong>Reuss River \n" +
					"</strong><br/>\n" +
					"<br/>A steamboat ride may be taken around the Vierwaldstattersee (Lake Lucerne) or one can take a ride on the mountain railways that lift up high, to one of the surrounding pre-alpine summits like <strong>Pilatus, Burgenstock</strong>, <strong>Stanserhorn and Rigi</strong> surrounding Luzern, there are plenty of breath-taking views all around.\n" +
					"<br/>\n" +
					"<br/>On the north bank of the Reuss, the picturesque old-town centre offers 15th-century buildings with painted facades, towers, a 17th-century Renaissance <strong>Town Hall</strong> and a couple of postcard-perfect <strong>covered bridges</strong>. North-east of the city centre is the poignant Lion Monument, which was carved out of natural rock in 1820 and is dedicated to the Swiss soldiers who died in the French Revolution. Next to, it is the fascinating <strong>Gletschergarten (Glacier Garden)</strong> where giant glacial potholes prove that 20 million years ago Lucerne was a subtropical Palm Beach.\n" +
					"<br/>\n" +
					"<br/>\n" +
					"The Transport Museum contains trains, planes, and automobiles and includes the <q><strong>Swissorama</strong></q>, a 20-minute, 360&#176; film that whizzes you around the sights of Switzerland as if you were travelling by air, sea, road and foot. If you need some fresh air and exercise to work off all those yummy chocolates you've been scoffing, <strong>paddleboats</strong>, <strong>rowboats</strong> and <strong>kayaks</strong> can be hired on the Reuss River and on<strong> Lake Lucerne</strong>",





			"<b>Mount Titlis:</b><br/><br/>\n" +
					"This glacier paradise at 10,000 feet offers a snow and ice experience on the highest viewpoint in Central Switzerland. Only 40 minutes by train from Lucerne. The Mt Titlis ticket entitles you to round trip travel from Engelberg to Mount Titlis, a summer snow paradise in Central Switzerland with the world's first revolving cablecar. A series of three cable cars snake their way up the mountain, climbing from green <b>Swiss meadows</b> on the valley floor to the permanently frozen <b>glacial peak</b>. On the final leg the \"RotAir\" cable cars rotate a full 360 degrees in their five-minute climb up to the summit station at 3,020m (10,000ft) giving each passenger a panoramic view of some of the most beautiful mountain scenery in Europe.Ride the Ice Flyer, a chairlift that spans the glacier crevasses of Mount Titlis, or take to a snow tube down a 500-ft. slide called the Fun Lift.\n" +
					"Hiking around the green fields of Lake Trubsee and enjoying the Trotti-Bike (scooter) ride while descending the mountain will round out your trip back to the village of Engelberg. <br/><br/>\n" +
					"Titlis is the only summer snow paradise to be reached within 1 &#189; hours from Lucerne, Zurich, Basel and Berne. Clients can take advantages of the slopes all year round. Even in the summer, there are several downhill runs for skiers, a fun park for snowboarders, an aerial lift, guided glacier walks, and much more.\n" +
					"\n" +
					"<br/><br/>\n" +
					"<b>ENGELBERG:</b><br/><br/>\n" +
					"Engelberg is a summer as well as a winter holiday paradise at 1050 m (3440 ft) above sea level. The village radiates the special charm of the Benedictine monastery, the wonderfully fresh countryside and an impressive mountain panorama. One can take a ride in the numerous Cable Cars or enjoy a meal at one of the good restaurants. Mountain huts and hotels providing\n" +
					"scenic views, guarantee a memorable stay. <br/><br/>\n" +
					"There are also plenty of wellness programs to choose from in order to relax your mind and body. <br/><br/>\n" +
					"In the summer you can enjoy a breathtaking view over the snow-covered mountaintops of central Switzerland, on <b>Mt. Titlis.</b> From the 2000 m (6560 ft) height Mt Titlis is a 12 km descent.\n" +
					"<br/><br/>\n" +
					"<img src=\"http://203.0.113.30/starline/assets/images/trip-engelberg.jpg\" class=\"imgbdr\"> <img src=\"http://203.0.113.30/starline/assets/images/trip-engelberg1.jpg\" class=\"imgbdr\">\n" +
					"<br/><br/>\n" +
					"For more adventurous visitors, there is the possibility of a bungee jump from a cable car or a lively river rafting trip on the wild and romantic <b>River Aa in Engelberg</b>. \n" +
					"In the evenings, do not forget to check out the cozy restaurants and bars. In the winter, the Engelberg Mountains offer a lot of fun. This applies to the slopes just as much as to the \n" +
					"nightlife. At Engelberg, with over 20 railways and ski lifts, this is the ideal terrain for every adventure seeker.",


			"<b>INTERLAKEN:</b><br/><br/>\n" +
					"<b>Getting There:</b><br/><br/>\n" +
					"There are several trains daily between Zurich and Interlaken (2 hr.) and between Bern and Interlaken (40 min.). Frequent train service also connects Geneva with Interlaken (2 1/2 hr.). Interlaken East and Interlaken West, West is most convenient to the city&#39;s center.\n" +
					"<br/><br/>Interlaken lies between <b>Lake Thun (foreground) and Lake Brienz in the Bernese Oberland</b>.\n" +
					"<br/><br/>\n" +
					"<img src=\"http://203.0.113.30/starline/assets/images/trip-interlaken.jpg\" class=\"imgbdr\"> <img src=\"http://203.0.113.30/starline/assets/images/trip-interlaken1.jpg\" class=\"imgbdr\">\n" +
					"<br/><br/>\n" +
					"Interlaken is the centre of the Bernese Oberland, holding a prominent position among Europe's tourist resorts. Come and experience an unforgettable holiday in an extraordinary region between the lakes of Thun and Brienz, at the foot of the imposing threesome, <b>Eiger, Monch and Jungfrau Mountains</b>. Explore the remaining mysteries in the <b>Mystery Park</b>. \n" +
					"<br/><br/>\n" +
					"<b>Jungfrau region:</b><br/><br/>\n" +
					"If you're looking for jaw-dropping scenery, the Jungfrau region south of Interlaken has it in spades. The towering 4000m triplets - the <b>Jungfrau, Monch and Eiger</b> - dominate the area, and there are plenty of <b>cable cars, funiculars, cog-wheel railways and hiking trails</b> offering panoramic vantage points for those not suffering landscape vertigo. <b>Grindelwald</b> is the most established skiing and hiking centre in the region; watch out for the <b>yodelling festival</b> held here in July",



			"<b>ZURICH:</b><br/><br/>\n" +
					"<b>Getting There:</b> \n" +
					"<b>By Air :</b> Kloten Airport (11 kms from city)\n" +
					"<br/><br/>" +
					"<img src=\"http://203.0.113.30/starline/assets/images/trip-zurich.jpg\" class=\"imgbdr\"> <img src=\"http://203.0.113.30/starline/assets/images/trip-zurich1.jpg\" class=\"imgbdr\">\n" +
					"<br/><br/>\n" +
					"Zurich offers gentle hills, peaceful woods, unpolluted lakes and rivers, picturesque villages - and all this, just a stone's throw from the Alps. Zurich is the ideal starting point for all kinds of varied excursions. The city is situated some 400m above sea level, straddling the <b>Limmat River</b> as it leaves the northern end of Lake Zurich. The pedestrian streets of the <b>old town</b> contain most of the major sights, including winding alleyways, 16th- and 17th-century houses, guildhalls and courtyards, and rather a lot of fountains Enjoy the pretty Old Town, the trendy new Zurich West district and the glorious Zurichsee ( Lake of Zurich). With opera, ballet, theatre premieres, shows, musicals, art exhibitions in over 50 museums and 100 galleries, time never drags in Zurich. The famous <b>Bahnhofstrasse</b> and the <b>Limmatquai</b> are a shopper's paradise. \n" +
					"<br/><br/>\n" +
					"For the clock-watchers, the 13th-century tower of <b>St Peter's Church</b> has the largest clock face in Europe. The <b>Fraumunster Church</b> nearby is noted for the distinctive stained-glass windows in the choir.<br/><br/>\n" +
					"The <b>Museum of Fine Arts</b> has a large permanent collection ranging from 15th-century religious art to the 'modern' art of Monet, Manet and Man Ray. The <b>Swiss National Museum</b>, housed in a pseudo-castle north of the city centre, provides the ultimate rundown on the life and times of the Swiss nation. When the culture vulture in you can't take any more, there are pleasant pathways along the shores of <strong>Lake Zurich</strong> that pass picnic, sunbathing and swimming spots.\n" +
					"<br/>\n" +
					"<br/>\n" +
					"Thanks to the train system Zurich is a good spot to start and end your trip through Switzerland. All the major cities are reachable within 3 hours."
	};
}
