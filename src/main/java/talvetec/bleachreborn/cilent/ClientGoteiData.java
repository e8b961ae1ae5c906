package talvetec.bleachreborn.cilent;

import talvetec.bleachreborn.bleach.GoteiData;

/**
 * Client copy of the Gotei roster, as last sent by the server; empty until the first GoteiMessage.
 */
public final class ClientGoteiData {
    /**
     * Starts from GoteiData.get() until the first set replaces it.
     */
    private static GoteiData data = GoteiData.get();

    private ClientGoteiData() {
    }

    public static GoteiData get() {
        return data;
    }

    /**
     * Stores the given object itself, so later changes to it show here.
     */
    public static void set(GoteiData gotei) {
        data = gotei;
    }
}
