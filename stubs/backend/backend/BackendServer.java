package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend server (the REST API under /api/...): a small working server on
 * 127.0.0.1 with in-memory state. Each area of the API registers its routes from its own class.
 * Standalone: {@code java -cp <classes> backend.BackendServer [port]} (port 8080 when not given).
 */
public final class BackendServer {
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        Accounts accounts = new Accounts();
        Router router = new Router();
        IdentityRoutes.register(router, accounts);
        ProfileRoutes profiles = ProfileRoutes.register(router, accounts);
        SportRoutes.register(router);
        FeedbackRoutes.register(router);
        MyListRoutes.register(router, accounts);
        InboxRoutes inbox = InboxRoutes.register(router, accounts);
        SubscriptionRoutes subscriptions = SubscriptionRoutes.register(router, accounts, inbox);
        VoucherRoutes.register(router, accounts, subscriptions);
        PaymentRoutes.register(router, accounts, subscriptions); // A transaction's payment page
        ContentProfileRoutes.register(router);
        BroadcastRoutes.register(router);
        WatchRoutes.register(router, accounts, subscriptions);
        ContentPreferenceRoutes.register(router, accounts);
        PhoneRoutes.register(router, accounts);
        AllAccessRoutes.register(router, accounts);
        SocialRoutes.register(router, accounts);
        CategoryRoutes.register(router);
        GenreRoutes.register(router); // The premier genres
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        server.createContext("/images/profiles/", profiles::image); // Uploaded profile pictures
        AudioRoutes.register(router, server); // The recorder's songs and their files
        VideoRoutes videos = new VideoRoutes(accounts);
        // a video's packages on sale (/api/videos/{id}/product_catalogs) are VoucherRoutes', on the router
        server.createContext("/api/videos", exchange -> (exchange.getRequestURI().getPath().endsWith("/product_catalogs") ? router : videos).handle(exchange));
        server.createContext("/api/s3", videos);
        server.createContext("/storage", videos);
        server.createContext("/fluid_watch", videos);
        server.createContext("/cdn", new StreamRoutes()); // The video CDN
        server.createContext("/hls", new HlsRoutes()); // HLS streams in three qualities with subtitles
        server.createContext("/api/groups", videos);
        server.createContext("/api/votes", videos); // Votes for a contest's videos
        server.createContext("/media", WatchRoutes::media);
        server.createContext("/plenty", new PlentyRoutes()); // The Plenty analytics API
        UserRoutes users = UserRoutes.register(router, accounts, videos); // Other users' profiles, following
        ApiLayerRoutes.register(router, accounts, users); // Stickers, chat, the push service's token, schedule subscriptions, users by user name
        TagRoutes.register(router, videos); // A tag's videos
        SearchRoutes.register(router, accounts, videos); // Films, live streams, videos and users by keyword
        SectionRoutes.register(router, accounts, videos); // The home sections; continue watching names videos
        NotificationRoutes.register(router, accounts, users, videos); // The v2 notifications
        ReferralRoutes.register(router, accounts); // Referral codes and rewards
        LiveEngagementRoutes.register(router); // The live engagement schedule
        CoinRoutes.register(router, accounts); // Coin packs, balances and their Play purchases
        MarketingRoutes.register(router); // The marketing pages
        DrmLicenceRoutes.register(router); // The DRM licence server
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.port());
    }
}
