/*
 * Lets the user discover nearby unbonded Bluetooth devices, pick one as a receipt printer, connect
 * to it through port slot id of DeviceConnFactoryManager, and print orders posted on EventBus as
 * ESC receipts. Discovery broadcasts reach mFindBlueToothReceiver, which fills the list adapter. A
 * tap on a row cancels discovery and calls addRelation, which closes any old port, builds a
 * Bluetooth manager for the slot and opens the port on the ThreadPool. Connection results come
 * back as action_connect_state broadcasts to receiver, which switches the screen to connected
 * mode, while disconnects and command errors go through mHandler on the main thread. The search
 * button's label doubles as the connection flag that clickSearch reads.
 */
package com.calrelin.merchants.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.MyBluetoothAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.PrinterBean;
import com.calrelin.merchants.printer.DeviceConnFactoryManager;
import com.calrelin.merchants.printer.PrinterCommand;
import com.calrelin.merchants.printer.ThreadPool;
import com.calrelin.merchants.util.CalculateUtils;
import com.gprinter.command.EscCommand;
import com.gprinter.command.EscCommand.HEIGHT_ZOOM;
import com.gprinter.command.EscCommand.WIDTH_ZOOM;
import com.gprinter.command.LabelCommand;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索打印机连接蓝牙
 */

public class PrinterSearchActivity extends BaseActivity {

    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.icon_printer)
    TextView iconPrinter;
    @BindView(R.id.tv_printer_status)
    TextView tvPrinterStatus;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_printer_name)
    TextView tvPrinterName;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Its text is read back in clickSearch to choose between disconnecting and searching, so every
     * place that changes the label also changes the button's behaviour.
     */
    @BindView(R.id.btn_search)
    TextView btnSearch;

    /**
     * Created in initDatas; mFindBlueToothReceiver appends each found device to it and the item
     * click reads the tapped row from it.
     */
    private MyBluetoothAdapter adapter;

    /**
     * Set by initBluetooth from the default adapter and left null on hardware without Bluetooth;
     * clickSearch and turnOnBluetooth look the adapter up again instead of using this field.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Request code passed to startActivityForResult in initBluetooth and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    /**
     * Backing list handed to the adapter through setNewData; discoveryDevice and btnDisConn clear
     * it to empty the visible list.
     */
    private List<PrinterBean> deviceList = new ArrayList<>();

    /**
     * One receiver serves both discovery actions; initDatas registers it once per action and
     * onDestroy unregisters it.
     */
    private final BroadcastReceiver mFindBlueToothReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only unbonded devices are listed, so a printer already paired with the phone
                // does not show up in the search results.
                if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    adapter.addData(new PrinterBean(bluetoothDevice.getName(), bluetoothDevice.getAddress()));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                deviceList.size();
            }
        }
    };
    /**
     * Row chosen by the last tap; when the connected state arrives it supplies the printer label,
     * falling back to the MAC address when the name is null.
     */
    private PrinterBean targetDevice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_prienter_search;
    }

    @Override
    protected void initView() {
        setTitle("打印机");
        // Registration lets onEvent receive OrderBean posts for printing; onDestroy removes it.
        EventBus.getDefault().register(this);
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PrinterHelpActivity.class));
            }
        });
        // The on-screen back control and the hardware back key in onKeyDown both open
        // PrintActivity instead of just closing this screen.
        findViewById(R.id.rl_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrinterSearchActivity.this, PrintActivity.class));
            }
        });
    }

    @Override
    protected void initDatas() {
        // An IntentFilter is built per action and the same receiver is registered with each, so it
        // hears both found devices and the end of a scan.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mFindBlueToothReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mFindBlueToothReceiver, filter);
        // When Bluetooth is off this starts the system enable prompt, and the user's answer
        // returns through onActivityResult.
        initBluetooth();

        // mFindBlueToothReceiver adds rows to this adapter, and discoveryDevice swaps its data
        // list through setNewData.
        adapter = new MyBluetoothAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 连接选中的蓝牙设备
                targetDevice = (PrinterBean) adapter.getItem(position);
                // Discovery is stopped before connecting so the scan does not keep running
                // alongside the connection attempt.
                mBluetoothAdapter.cancelDiscovery();
                // The connection happens on a pool thread; success or failure comes back later
                // through the action_connect_state broadcast.
                addRelation(targetDevice.getDeviceAddress());
            }
        });

    }

    /**
     * Both ids are bound to this handler, but only the search button has a branch, so a tap on the
     * printer icon does nothing.
     */
    @OnClick({R.id.btn_search, R.id.icon_printer})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_search) {
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            // Bluetooth discovery results on Android need location permission: a grant runs
            // clickSearch, a denial shows a toast and opens the system settings.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            clickSearch();
                        } else {
                            toast("请打开定位权限");
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    });
        }
    }

    /**
     * Works as a toggle driven by the adapter state and the button label: with Bluetooth off it
     * offers to switch it on; with a label containing 断开 it disconnects; otherwise it stops a
     * running scan or starts a new one, swapping the label, text colour and background so the next
     * press does the opposite.
     */
    public void clickSearch() {
        // A local lookup that shadows the field, so this path works even if initBluetooth found no
        // adapter.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //如果本地蓝牙没有开启，则开启
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                //弹出对话框询问用户是否打开蓝牙
                new AlertDialog.Builder(this).setTitle("蓝牙功能尚未打开，是否打开蓝牙")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Turns the radio on directly rather than through the system
                                // prompt used in initBluetooth; the toast reflects only whether
                                // the enable request was accepted.
                                if (turnOnBluetooth()) {
                                    Toast.makeText(PrinterSearchActivity.this, "打开蓝牙成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PrinterSearchActivity.this, "打开蓝牙失败！！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            } else {

                if (btnSearch.getText().toString().contains("断开")) {
                    btnDisConn();
                } else {
                    if (mBluetoothAdapter.isDiscovering()) {
                        btnSearch.setText("开始搜索");
                        btnSearch.setTextColor(Color.WHITE);
                        btnSearch.setBackgroundResource(R.drawable.bg_btn_sure);
                        mBluetoothAdapter.cancelDiscovery();//如果正在搜索，就先取消搜索
                    } else {
                        btnSearch.setText("停止搜索");
                        btnSearch.setTextColor(0xFFF1771E);
                        btnSearch.setBackgroundResource(R.drawable.bg_btn_cancel_search);
                        discoveryDevice(); // 开始搜索
                    }
                }
            }

        } else {
            Toast.makeText(this, "该设备不支持蓝牙或没有蓝牙模块", Toast.LENGTH_SHORT).show();
        }
    }

    //打开蓝牙
    public static boolean turnOnBluetooth() {
        // Returns false when the device has no Bluetooth adapter, otherwise whatever enable()
        // reports for the turn-on request.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.enable();
        } else {
            return false;
        }
    }

    private void initBluetooth() {
        //1.获取BluetoothAdapter对象
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        //2: Check if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            ToastUtils.show("Bluetooth is not supported by the device");
            return;
        } else {
            //3: Check if Bluetooth is currently enabled and ready for use.
            // 如果本地蓝牙没有开启，则开启
            if (!mBluetoothAdapter.isEnabled()) {
                // 我们通过startActivityForResult()方法发起的Intent将会在onActivityResult()回调方法中获取用户的选择，比如用户单击了Yes开启，
                // 那么将会收到RESULT_OK的结果，如果RESULT_CANCELED则代表用户不愿意开启蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // 弹出对话框提示用户是否打开
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                getDeviceList();
            }
        }
    }

    /**
     * Restarts discovery from a clean state: any running scan is cancelled, the list is emptied,
     * then a fresh scan begins feeding mFindBlueToothReceiver.
     */
    private void discoveryDevice() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        deviceList.clear();
        // setNewData hands this same list object to the adapter, so the receiver's later addData
        // calls append into deviceList and the clear here empties what is shown.
        adapter.setNewData(deviceList);
        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Tracks printer connection state. It is registered in onStart and unregistered in onStop, so
     * state changes update the views only while the screen is visible.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                // The state extra defaults to -1 when absent, which matches no case and is
                // ignored. So is CONN_STATE_DISCONNECT; only the connected case changes the layout.
                case "action_connect_state":
                    int state = intent.getIntExtra("state", -1);
                    intent.getIntExtra("id", -1);
                    switch (state) {
                        case DeviceConnFactoryManager.CONN_STATE_DISCONNECT:
                            break;
                        // 连接中
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTING:
                            ToastUtils.show(getString(R.string.str_conn_state_connecting));
                            break;
                        // 连接失败
                        case DeviceConnFactoryManager.CONN_STATE_FAILED:
                            ToastUtils.show(getString(R.string.str_conn_fail));
                            break;
                        // 已连接
                        case DeviceConnFactoryManager.CONN_STATE_CONNECTED:
                            // Connected mode: the icon and status show the printer, the button
                            // becomes a disconnect button (which clickSearch detects by its
                            // label), and the search list is hidden.
                            iconPrinter.setBackgroundResource(R.mipmap.icon_dayin_on);
                            tvPrinterStatus.setText("已连接蓝牙打印机");
                            if (null != targetDevice) {
                                tvPrinterName.setText(targetDevice.getDeviceName() != null ? targetDevice.getDeviceName() : targetDevice.getDeviceAddress());
                            }
                            btnSearch.setText("断开连接");
                            btnSearch.setTextColor(0xFFF1771E);
                            btnSearch.setBackgroundResource(R.drawable.bg_btn_cancel_search);
                            tvSearchTitle.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case "android.hardware.usb.action.USB_DEVICE_DETACHED":
                    // A detached USB device is handled like a disconnect by posting the same
                    // message that btnDisConn posts.
                    mHandler.obtainMessage(CONN_STATE_DISCONN).sendToTarget();
                    break;
            }
        }
    };


    /**
     * Runs on the main thread, so disconnects and printer-mode errors raised from the pool thread
     * or from broadcasts can safely touch the views here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Closes port slot id and puts the layout back into search mode, the reverse of
                // the connected branch in receiver.
                case CONN_STATE_DISCONN:
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null || !DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()) {
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].closePort(id);
                        ToastUtils.show(getString(R.string.str_disconnect_success));
                        iconPrinter.setBackgroundResource(R.mipmap.icon_dayin_off);
                        tvPrinterStatus.setText("未连接蓝牙打印机");
                        tvPrinterName.setText("搜索到的打印机会显示在下方");
                        btnSearch.setText("开始搜索");
                        btnSearch.setTextColor(Color.WHITE);
                        btnSearch.setBackgroundResource(R.drawable.bg_btn_sure);
                        tvSearchTitle.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Posted by btnReceiptPrint's pool task when the printer is not in ESC mode, so
                // the toast shows on the main thread.
                case PRINTER_COMMAND_ERROR:
                    ToastUtils.show(getString(R.string.str_choice_printer_command));
                    break;


            }
        }
    };
    /**
     * Kept so onDestroy can stop it; reassigned from ThreadPool.getInstantiation each time a task
     * is queued.
     */
    private ThreadPool threadPool;
    /**
     * Message codes for mHandler; each has a matching case in handleMessage.
     */
    private static final int CONN_STATE_DISCONN = 7;
    private static final int PRINTER_COMMAND_ERROR = 0x008;
    /**
     * Index into DeviceConnFactoryManager's manager array; nothing in this class changes it, so
     * connecting, printing and closing all use slot 0.
     */
    private int id = 0;




    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_connect_state");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Balances the registration in onStart, which registers it again on the next start.
        unregisterReceiver(receiver);
    }


    @Override
    protected void onDestroy() {
        // Teardown order: stop the scan, drop the discovery receiver, close the ports, stop the
        // pool, then leave EventBus.
        super.onDestroy();

        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }

        if (null != mFindBlueToothReceiver) {
            unregisterReceiver(mFindBlueToothReceiver);
        }

        //关闭所有的端口连接
        DeviceConnFactoryManager.closeAllPort();

        if (threadPool != null) {
            threadPool.stopThreadPool();
            threadPool = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the enable request from initBluetooth is handled; a refusal shows a toast and
        // leaves searching to the button.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    //打开蓝牙服务
                    getDeviceList();
                } else {
                    Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    protected void getDeviceList() {
        mBluetoothAdapter.getBondedDevices();
    }


    /**
     * Replaces any existing connection in slot id: closeport shuts the old port first, the builder
     * sets up a Bluetooth manager for macAddress in that slot, and openPort runs on the pool so
     * the connection attempt stays off the main thread. The outcome arrives later through
     * action_connect_state.
     */
    public void addRelation(String macAddress) {
        closeport();
        new DeviceConnFactoryManager.Build()
                //设置端口id
                .setId(id)
                //设置连接方式
                .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                //设置连接的蓝牙mac地址
                .setMacAddress(macAddress)
                .build();
        threadPool = ThreadPool.getInstantiation();
        threadPool.addTask(new Runnable() {
            @Override
            public void run() {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
            }
        });
    }


    private void closeport() {
        // Tears down only when both the manager and its port exist; the reader is cancelled before
        // the port closes, and mPort is set to null so the next check sees the slot as closed.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort != null) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader != null) {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader.cancel();
            }
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort.closePort();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort = null;
        }
    }

    /**
     * 断开连接按钮
     */
    public void btnDisConn() {
        // Without a live connection in slot id it only shows a toast; otherwise it empties the
        // list and lets mHandler close the port and reset the layout.
        if (!(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState())) {
            ToastUtils.show(getString(R.string.str_cann_printer));
            return;
        } else {
            deviceList.clear();
            adapter.setNewData(deviceList);
            mHandler.obtainMessage(CONN_STATE_DISCONN).sendToTarget();
        }
    }

    /**
     * 小票打印
     */
    public void btnReceiptPrint(OrderBean bean) {
        // Checks the connection on the calling thread, then builds and sends the receipt on the
        // pool; the ESC check runs on the worker and a non-ESC printer is reported through
        // mHandler.
        if (!(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState())) {
            ToastUtils.show(getString(R.string.str_cann_printer));
            return;
        }
        threadPool = ThreadPool.getInstantiation();
        threadPool.addTask(new Runnable() {
            @Override
            public void run() {
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                    sendReceiptWithResponse(bean);
                } else {
                    mHandler.obtainMessage(PRINTER_COMMAND_ERROR).sendToTarget();
                }
            }
        });
    }

    /**
     * 按订单内容排版并打印小票
     */
    void sendReceiptWithResponse(OrderBean bean) {
        EscCommand esc = new EscCommand();
        // Resets the printer's modes so settings left over from a previous job do not carry into
        // this receipt.
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);
        //打印纸一行最大的字节
        int N = 32;
        //选择对齐方式
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //字符大小
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        //字体样式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        //字符
        esc.addText("--------------------------------");
        esc.addPrintAndLineFeed();
        // 设置打印格式
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        // The phone's current time, separate from the order's own create time printed further
        // down.
        esc.addText(new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
        esc.addPrintAndLineFeed();
        //店名
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_3, HEIGHT_ZOOM.MUL_3);
        esc.addText("菜话");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);
        // Falls back to a fixed name when the order carries no store.
        esc.addText(null != bean.getStore() ? bean.getStore().getStore_name() : "菜话商家");
        esc.addPrintAndLineFeed();
        //订单号
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("订单号：CH" + bean.getOrder_id());
        esc.addPrintAndLineFeed();

        //下单时间
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("下单时间：" + bean.getGmt_create());
        esc.addPrintAndLineFeed();


        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("--------------------------------");
        esc.addPrintAndLineFeed();

        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);
        // An order without a remark still gets a blank line here, so the layout below keeps the
        // same spacing.
        esc.addText(null != bean.getOrder_remark() ? "备注：" + bean.getOrder_remark() : " ");
        esc.addPrintAndLineFeed();

        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("================================");
        esc.addPrintAndLineFeed();

        // Each cart line shows name and quantity on the left and the line total (unit price times
        // quantity, two decimals) on the right.
        for (int i = 0; i < bean.getCart().size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
            GoodsBean goodsBean = bean.getCart().get(i);
            String strT1 = goodsBean.getGoods_name() + " X" + goodsBean.getGoods_num(); //品名
            // Price and quantity must parse as numbers or this throws on the pool thread.
            String moneyStr = String.format("￥%s", CalculateUtils.setDecimalPrice(String.valueOf(Double.parseDouble(goodsBean.getGoods_price()) * Integer.parseInt(goodsBean.getGoods_num()))));//计算价格
            // Padding pushes the price to the right edge. Example: "米饭 X2" is 7 wide and "￥6.00" is
            // 6, so 32-7-6 leaves 19 spaces. If the two parts exceed 32 the count goes negative,
            // the loop adds nothing, and the text runs together.
            int len = N - getTextLength(strT1) - getTextLength(moneyStr);
            StringBuilder spaces = new StringBuilder();
            for (int j = 0; j < len; j++) {
                spaces.append(" ");
            }
            esc.addText(strT1 + spaces + moneyStr);
            esc.addPrintAndLineFeed();
        }

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("--------------其他---------------");
        esc.addPrintAndLineFeed();

        // Four fixed summary rows, with the switch choosing each label and amount by index. Here
        // the label width comes from the hardcoded distanceWithTextPos, two columns per Chinese
        // character, not from getTextLength. Example: 运费 is 4 wide and ￥5.0 is 2+3 = 5, so 32-4-5
        // leaves 23 spaces.
        for (int i = 0; i < 4; i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
            String strT1 = "order";//项目名
            String moneyStr = "order";//金额
            int distanceWithTextPos = 0;//项目名所占宽度
            int moneyPos = 0;
            switch (i) {
                case 0:
                    strT1 = "满减优惠";
                    distanceWithTextPos = 8;
                    moneyStr = String.format("￥%s", bean.getFull_free());
                    moneyPos = getTextLength(moneyStr);
                    break;
                case 1:
                    strT1 = "运费";
                    distanceWithTextPos = 4;
                    moneyStr = String.format("￥%s", String.valueOf(bean.getDelivery_price()));
                    moneyPos = getTextLength(moneyStr);
                    break;
                case 2:
                    strT1 = "红包";
                    distanceWithTextPos = 4;
                    // An order without a red packet prints ￥0.00.
                    moneyStr = null != bean.getRedpacket() ? String.format("￥%s", bean.getRedpacket().getRedpacket_reduceprice()) : "￥0.00";

                    moneyPos = getTextLength(moneyStr);
                    break;
                case 3:
                    strT1 = "积分抵扣";
                    distanceWithTextPos = 8;
                    moneyStr = "￥" + bean.getIntegral_free();
                    moneyPos = getTextLength(moneyStr);
                    break;
            }
            // As in the cart loop, a label and amount wider than 32 make this negative, and then
            // no spaces are added.
            int len = N - distanceWithTextPos - moneyPos;
            StringBuilder spaces = new StringBuilder();
            for (int j = 0; j < len; j++) {
                spaces.append(" ");
            }
            esc.addText(strT1 + spaces + moneyStr);
            esc.addPrintAndLineFeed();
        }


        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("--------------------------------");
        esc.addPrintAndLineFeed();


        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        // The printed paid amount is order_price plus integral_free. integral_free must be a
        // numeric string; null or text throws here. The sum is printed with two decimals, e.g. 12.5
        // shows as "12.50".
        double sum = bean.getOrder_price();
        String strT1 = "实付金额：￥";
        double jifen_free = Double.parseDouble(bean.getIntegral_free());
        sum += jifen_free;
        String moneyStr = CalculateUtils.setDecimalPrice(String.valueOf(sum));
        esc.addText(strT1 + moneyStr);
        esc.addPrintAndLineFeed();


        //字符
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText("--------------------------------");
        esc.addPrintAndLineFeed();

        // The address block is printed only when the order has an address, at large sizes;
        // location and detail are joined with no separator.
        if (null != bean.getAddress()) {
            //字符
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_3, HEIGHT_ZOOM.MUL_3);
            esc.addText(bean.getAddress().getAddress_location() + bean.getAddress().getAddress_detail());
            esc.addPrintAndLineFeed();

            //字符
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_3);
            esc.addText(bean.getAddress().getAddress_mobile());
            esc.addPrintAndLineFeed();

            //字符
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_3, HEIGHT_ZOOM.MUL_3);
            esc.addText(bean.getAddress().getAddress_name());
            esc.addPrintAndLineFeed();
        }
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 4);
        esc.addUserCommand(new byte[]{0x1d, 0x72, 0x01});
        // getCommand returns the whole buffered job, which goes out in one call from the pool
        // thread.
        Vector<Byte> datas = esc.getCommand();
        //发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }

    /**
     * With no threadMode, this runs on the posting thread, so btnReceiptPrint's connection check
     * and its toast run there too.
     */
    @Subscribe
    public void onEvent(OrderBean bean) {
        if (bean == null) {
            return;
        }

        btnReceiptPrint(bean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is skipped, so the default back handling does not run here;
        // PrintActivity is opened instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, PrintActivity.class));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static int getTextLength(String value) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        //双字节区分
        //获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            //获取一个字符
            String temp = value.substring(i, i + 1);
            //判断是否为中文字符
            if (temp.matches(chinese)) {
                //中文字符长度为2
                valueLength += 2;
            } else {
                //其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

}
