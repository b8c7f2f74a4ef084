// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not served): parameters of a chat session (the app sets none).
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
}
